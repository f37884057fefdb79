package com.mirario.news.server;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * The car zone: the home car tab (ads of the user's city and the car channel's items), the cities, the
 * brands with their levels, price ranges and models (CarModel, CarSelected), the brand zones and a brand's
 * page (CarDetails, BrandDetailBean), and the price-quote requests. Seed: seed-car.json (car_brands,
 * car_types, car_prices, car_models; adverts of _type "car"; items of the car channel tagged with their
 * brand in "_cartag").
 */
final class CarRoutes {
    private CarRoutes() {}

    static final String CAR_CHANNEL = "73";
    /** Level id that stands for the new-energy models (sent as is_battery 1). */
    static final String NEW_ENERGY = "99";
    static final int MODEL_PAGE_SIZE = 10;
    static final int ZONE_PAGE_SIZE = 5;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(StubServer s) {
        // The home car tab (CarBean): the car ads of the city (or of every city) and a page of the car channel.
        s.route("car/new-index", call -> {
            Map<String, Object> user = call.optionalUser();
            String area = call.param("area_id", "");
            if (!area.isEmpty() && city(call.store, area) == null) throw new ApiError("城市不存在");
            List<Map<String, Object>> ads = ads(call.store, area);
            List<Map<String, Object>> items = call.store.where("content", r -> CAR_CHANNEL.equals(r.get("_field"))
                    && !"0".equals(String.valueOf(r.get("_on"))) && !FeedRoutes.closed(call.store, user, r));
            FeedRoutes.sortNewestFirst(items);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("ad_list", ads);
            out.put("ad_slogan", ads.isEmpty() ? "" : ads.get(0).get("adgo_title"));
            out.put("adgo_title", ads.isEmpty() ? "" : ads.get(0).get("adgo_title"));
            out.put("adtime", ads.isEmpty() ? 0 : AccountRoutes.intOf(ads.get(0).get("adtime")));
            out.put("content_list", Store.page(items, call.intParam("page", 1), FeedRoutes.PAGE_SIZE).stream()
                    .map(r -> FeedRoutes.row(call, r, user)).collect(Collectors.toList()));
            return out;
        });

        // The cities (City: id, name) of the areas.
        s.route("car/area-list", call -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> province : call.store.all("areas")) {
                for (Object c : (List<?>) province.getOrDefault("citys", new ArrayList<>())) {
                    Map<?, ?> city = (Map<?, ?>) c;
                    Map<String, Object> r = new LinkedHashMap<>();
                    r.put("id", city.get("id"));
                    r.put("name", city.get("name"));
                    out.add(r);
                }
            }
            return out;
        });

        // All brands by initial, the top brands, the levels and the price ranges (CarModel).
        s.route("car/brand-list", call -> {
            List<Map<String, Object>> brands = call.store.all("car_brands");
            brands.sort(Comparator.comparing((Map<String, Object> b) -> String.valueOf(b.get("carname_initial")))
                    .thenComparing(b -> AccountRoutes.intOf(b.get("_order"))));
            List<Map<String, Object>> top = call.store.where("car_brands", b -> AccountRoutes.intOf(b.get("_top")) == 1);
            top.sort(Comparator.comparing(b -> AccountRoutes.intOf(b.get("_order"))));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("allcarlist", brands.stream().map(CarRoutes::brand).collect(Collectors.toList()));
            out.put("topcarlist", top.stream().map(CarRoutes::brand).collect(Collectors.toList()));
            out.put("cartype", Store.copies(call.store.all("car_types")));
            out.put("cartype2", Store.copies(call.store.all("car_types")));
            out.put("price", Store.copies(call.store.all("car_prices")));
            out.put("price2", Store.copies(call.store.all("car_prices")));
            return out;
        });

        // The levels a brand has models of, after "全部" (its id is the one CarBrandActivity sends for all).
        s.route("car/brand-to-cate", call -> {
            Map<String, Object> brand = brand(call);
            List<Map<String, Object>> models = call.store.where("car_models", m -> brand.get("id").equals(m.get("brand_id")));
            List<Map<String, Object>> out = new ArrayList<>();
            Map<String, Object> all = new LinkedHashMap<>();
            all.put("id", "0");
            all.put("title", "全部");
            out.add(all);
            for (Map<String, Object> t : call.store.all("car_types")) {
                boolean has = NEW_ENERGY.equals(t.get("id"))
                        ? models.stream().anyMatch(m -> "1".equals(m.get("_battery")))
                        : models.stream().anyMatch(m -> t.get("id").equals(m.get("_cartype")));
                if (has) out.add(Store.copy(t));
            }
            return out;
        });

        // A brand's models (CarSelected), by level or new energy, grouped by maker.
        s.route("car/brand-details", call -> {
            Map<String, Object> brand = brand(call);
            List<Map<String, Object>> models = call.store.where("car_models",
                    filter(call).and(m -> brand.get("id").equals(m.get("brand_id"))));
            models.sort(Comparator.comparing((Map<String, Object> m) -> String.valueOf(m.get("factory_name")))
                    .thenComparing(m -> price(m.get("low_price"))));
            return selected(models, call.intParam("page", 1));
        });

        // Models of every brand by level, new energy and price range, sorted by price (1 low to high, 2 high to low).
        s.route("car/brand-cate", call -> {
            String brandId = call.param("brand_id", "");
            String priceId = call.param("price", "");
            Map<String, Object> range = priceId.isEmpty() ? null : call.store.find("car_prices", "id", priceId);
            if (!priceId.isEmpty() && range == null) throw new ApiError("价格区间不存在");
            Predicate<Map<String, Object>> match = filter(call).and(m -> brandId.isEmpty() || brandId.equals(m.get("brand_id")));
            if (range != null) {
                double min = price(range.get("_min")), max = price(range.get("_max"));
                match = match.and(m -> price(m.get("low_price")) < max && price(m.get("high_price")) >= min);
            }
            List<Map<String, Object>> models = call.store.where("car_models", match);
            String sort = call.param("sort", "0");
            if ("1".equals(sort)) models.sort(Comparator.comparing(m -> price(m.get("low_price"))));
            else if ("2".equals(sort)) models.sort(Comparator.comparing((Map<String, Object> m) -> price(m.get("low_price"))).reversed());
            return selected(models, call.intParam("page", 1));
        });

        // A request for the lowest price of a model: the dealer calls back the name and phone number given.
        s.route("car/asking-price", call -> {
            Map<String, Object> user = call.optionalUser();
            String model = call.require("model_name", "请选择车型");
            if (call.store.find("car_models", "model_name", model) == null) throw new ApiError("车型不存在");
            String name = call.require("name", "请输入您的姓名");
            String mobile = call.require("mobile", "请输入手机号码");
            if (!mobile.matches("1\\d{10}")) throw new ApiError("请输入正确的手机号码");
            String area = call.param("area", "");
            if (!area.isEmpty() && city(call.store, area) == null) throw new ApiError("城市不存在");
            Map<String, Object> q = new LinkedHashMap<>();
            q.put("user_id", user == null ? "" : user.get("id"));
            q.put("model_name", model);
            q.put("name", name);
            q.put("mobile", mobile);
            q.put("area", area);
            q.put("created_at", LocalDateTime.now().format(TIME));
            call.store.insert("car_quotes", q);
            call.msg = "提交成功，经销商会尽快联系您";
            return null;
        });

        // The brand zones (CarDetails): the car ads, then per brand its picture, videos and articles.
        s.route("car/list-zone", call -> {
            Map<String, Object> user = call.optionalUser();
            List<Map<String, Object>> zones = call.store.where("car_brands", b -> AccountRoutes.intOf(b.get("_zone")) == 1);
            zones.sort(Comparator.comparing(b -> AccountRoutes.intOf(b.get("_order"))));
            List<Map<String, Object>> ads = ads(call.store, "");
            Map<String, Object> adarray = new LinkedHashMap<>();
            adarray.put("ad_list", ads);
            adarray.put("ad_slogan", ads.isEmpty() ? "" : ads.get(0).get("adgo_title"));
            adarray.put("adgo_title", ads.isEmpty() ? "" : ads.get(0).get("adgo_title"));
            adarray.put("adtime", ads.isEmpty() ? "0" : String.valueOf(ads.get(0).get("adtime")));
            List<Map<String, Object>> data = new ArrayList<>();
            for (Map<String, Object> b : Store.page(zones, call.intParam("page", 1), ZONE_PAGE_SIZE)) {
                Map<String, Object> z = new LinkedHashMap<>();
                z.put("adgo_cartag", b.get("id"));
                z.put("adimgurl", b.get("brand_image"));
                z.put("video", Store.page(tagged(call.store, b, true), 1, 3).stream().map(r -> FeedRoutes.row(call, r, user)).collect(Collectors.toList()));
                z.put("inform", Store.page(tagged(call.store, b, false), 1, 3).stream().map(r -> FeedRoutes.row(call, r, user)).collect(Collectors.toList()));
                data.add(z);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("adarray", adarray);
            out.put("data", data);
            return out;
        });

        // A brand's page (BrandDetailBean): the brand, its videos, a page of its articles and the share card.
        s.route("car/tag-zone-content", call -> {
            Map<String, Object> user = call.optionalUser();
            String tag = call.require("adgo_cartag", "品牌不存在");
            Map<String, Object> b = call.store.find("car_brands", "id", tag);
            if (b == null) throw new ApiError("品牌不存在");
            Map<String, Object> details = new LinkedHashMap<>();
            for (String k : new String[] {"brand_image", "brand_desc", "brand_desc_html", "brand_name"}) details.put(k, b.get(k));
            Map<String, Object> share = new LinkedHashMap<>();
            share.put("share_title", b.get("brand_name") + "品牌专区");
            share.put("share_details", b.get("brand_desc"));
            share.put("share_imgurl", b.get("brand_image"));
            share.put("share_url", call.server.url().replace("/api/", "/share/car/") + tag);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("brand_details", details);
            out.put("recommend_videos", tagged(call.store, b, true).stream().map(r -> FeedRoutes.row(call, r, user)).collect(Collectors.toList()));
            out.put("content_list", Store.page(tagged(call.store, b, false), call.intParam("page", 1), FeedRoutes.PAGE_SIZE).stream()
                    .map(r -> FeedRoutes.row(call, r, user)).collect(Collectors.toList()));
            out.put("share_content", share);
            return out;
        });
    }

    private static Map<String, Object> brand(Call call) {
        Map<String, Object> b = call.store.find("car_brands", "id", call.require("brand_id", "品牌不存在"));
        if (b == null) throw new ApiError("品牌不存在");
        return b;
    }

    /** A brand as CarModelBean. */
    private static Map<String, Object> brand(Map<String, Object> b) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (String k : new String[] {"id", "car_name", "car_logo", "carname_initial"}) r.put(k, b.get(k));
        r.put("title", b.get("car_name"));
        return r;
    }

    /** The level (cartype; "" or "0" for any) and new-energy (is_battery 1) filters of a models call. */
    private static Predicate<Map<String, Object>> filter(Call call) {
        String type = call.param("cartype", "");
        boolean battery = "1".equals(call.param("is_battery")) || NEW_ENERGY.equals(type);
        boolean anyType = type.isEmpty() || "0".equals(type) || NEW_ENERGY.equals(type);
        return m -> (anyType || type.equals(m.get("_cartype"))) && (!battery || "1".equals(m.get("_battery")));
    }

    private static Map<String, Object> selected(List<Map<String, Object>> models, int page) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("lists", Store.copies(Store.page(models, page, MODEL_PAGE_SIZE)));
        return out;
    }

    private static double price(Object v) {
        try {
            return Double.parseDouble(String.valueOf(v));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The car ads for a city: those of every city and, with a city, those of that city. */
    private static List<Map<String, Object>> ads(Store store, String area) {
        return Store.copies(store.where("adverts", a -> "car".equals(a.get("_type"))
                && (((List<?>) a.getOrDefault("_areas", new ArrayList<>())).isEmpty()
                    || ((List<?>) a.get("_areas")).contains(area))));
    }

    /** A brand's items of the car channel: its videos, or its other items, newest first. */
    private static List<Map<String, Object>> tagged(Store store, Map<String, Object> brand, boolean videos) {
        List<Map<String, Object>> items = store.where("content", r -> String.valueOf(brand.get("id")).equals(r.get("_cartag"))
                && (FeedRoutes.ltype(r) == 2) == videos && !"0".equals(String.valueOf(r.get("_on"))));
        FeedRoutes.sortNewestFirst(items);
        return items;
    }

    private static Map<String, Object> city(Store store, String id) {
        for (Map<String, Object> province : store.all("areas")) {
            if (id.equals(String.valueOf(province.get("id")))) return province;
            for (Object c : (List<?>) province.getOrDefault("citys", new ArrayList<>())) {
                if (id.equals(String.valueOf(((Map<?, ?>) c).get("id")))) return province;
            }
        }
        return null;
    }
}
