/*
 * Feeds a ListView of car models in which position 0 is a header and every later position is a car
 * row. The header holds three horizontal lists: top cars, price ranges and car types. Car rows are
 * shown alphabetically, with a letter divider starting each group. setCarData must run before
 * getView or getLetterPosition: it creates the inflater, fills the four lists from a CarModel,
 * inserts a placeholder at index 0 for the header, and builds the letter-to-position map. Taps in
 * any list reach the single OnCityClickListener with a type string: "1" for a car, "2" for a price
 * range, "3" for a car type.
 */
package com.mirario.news.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mirario.news.R;
import com.mirario.news.entity.CarModel;
import com.mirario.news.entity.CarModelBean;
import com.mirario.news.entity.City;
import com.mirario.news.util.MyUtils;
import com.mirario.news.util.PinyinUtils;
import com.mirario.news.util.SystemUtil;
import com.mirario.news.widget.SpaceItemDecoration;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CarModelAdapter extends BaseAdapter {

    /**
     * Last CarModel handed to setCarData.
     */
    private CarModel carModel;
    private List<CarModelBean> carModelHeadList;
    private List<CarModelBean> carModelHeadPriceList;
    private List<CarModelBean> carModelHeadLevelList;
    /**
     * Alphabetical car list, with the placeholder at index 0 standing for the header row so
     * indexes match ListView positions.
     */
    private List<CarModelBean> carModelList;
    private List<City> mHotData = new ArrayList<>();
    private LayoutInflater inflater;

    /**
     * 定位状态
     */
    private int locateState = 111;
    /**
     * 定位地址
     */
    private String locatedCity;
    /**
     * 列表项点击回调
     */
    private OnCityClickListener onCityClickListener;
    /**
     * Maps each first letter to the list position where its group starts; it stays null until
     * setCarData runs.
     */
    private HashMap<String, Integer> letterIndexes;
    /**
     * Sized to the whole list; only slots where a letter group begins hold the letter, and all
     * other slots stay null.
     */
    private String[] sections;
    private Activity mContext;

    // 列表项的类型总数
    private static final int VIEW_TYPE_COUNT = 2;

    public CarModelAdapter(Activity context) {
        mContext = context;
    }

    public void setData(List<City> data) {

    }
    /**
     * The lists are created once and then appended to, so each further call adds to the existing
     * entries and inserts one more placeholder at index 0.
     */
    public void setCarData(CarModel carModel) {
        this.carModel = carModel;
        inflater = LayoutInflater.from(mContext);
        if(this.carModelList==null) {
            this.carModelList = new ArrayList<>();
        }

        if(this.carModelHeadList==null) {
            this.carModelHeadList = new ArrayList<>();
        }

        if(this.carModelHeadPriceList==null) {
            this.carModelHeadPriceList = new ArrayList<>();
        }

        if(this.carModelHeadLevelList==null) {
            this.carModelHeadLevelList = new ArrayList<>();
        }

        // With a null carModel the lists are left unchanged, but the placeholder is still added
        // below, so the list always holds the header entry.
        if(carModel!=null) {
            carModelList.addAll(carModel.getAllcarlist());
            carModelHeadList.addAll(carModel.getTopcarlist());
            carModelHeadPriceList.addAll(carModel.getPrice());
            carModelHeadLevelList.addAll(carModel.getCartype());
        }

        // The placeholder with id "-1" sits at position 0, which getItemViewType and getView treat
        // as the header.
        carModelList.add(0, new CarModelBean("-1", "", "", "0"));

        int totalSize = carModelList.size();
        // 存放存在的汉语拼音首字母和与之对应的列表位置
        letterIndexes = new HashMap<>();
        // 存放存在的汉语拼音首字母
        sections = new String[totalSize];

        // For example, if positions 1 to 4 have initials giving A, A, B, C, the map gets A→1, B→3
        // and C→4, and sections gets entries at indexes 1, 3 and 4; position 0 is compared with
        // "".
        for (int index = 0; index < totalSize; index++) {
            // 当前车型的首字母
            String currentLetter = PinyinUtils.getCarFirstLetter(carModelList.get(index).getCarname_initial());
            // 上个首字母，如果不存在设为""
            String previousLetter = index >= 1 ? PinyinUtils.getCarFirstLetter(carModelList.get(index - 1).getCarname_initial()) : "";
            // Only the first item of each run of equal letters is recorded; if a letter returns
            // after a different one, put overwrites its entry with the later start.
            if (!TextUtils.equals(currentLetter, previousLetter)) {
                letterIndexes.put(currentLetter, index);
                sections[index] = currentLetter;
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Returns 0 until setCarData has created the list.
        return carModelList == null ? 0 : carModelList.size();
    }

    @Override
    public CarModelBean getItem(int position) {
        return carModelList == null ? null : carModelList.get(position);
    }

    /**
     * 获取索引项位置
     */
    public int getLetterPosition(String letter) {
        // Returns -1 for a letter with no group; because letterIndexes is null before setCarData,
        // an earlier call throws NullPointerException.
        Integer integer = letterIndexes.get(letter);
        return integer == null ? -1 : integer;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 maps to type 0 (header) and any later position to type 1, matching
        // VIEW_TYPE_COUNT of 2; for example, 0→0, 1→1 and 7→1.
        return position>=1 ? 1 : position;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CarViewHolder holder;
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case 0:
                // The header is inflated on each call without reusing convertView, so its
                // decorations and nested adapters are attached to a fresh view each time.
                convertView = inflater.inflate(R.layout.layout_car_model_head, parent, false);
                RecyclerView recyclerView = convertView.findViewById(R.id.recycler_head);
                RecyclerView recycler_price = convertView.findViewById(R.id.recycler_price);
                RecyclerView recycler_level = convertView.findViewById(R.id.recycler_level);
                // Three separate managers are required because a LayoutManager can belong to only
                // one RecyclerView at a time.
                LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
                LinearLayoutManager priceManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
                LinearLayoutManager levelManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
                recyclerView.setLayoutManager(manager);
                recycler_price.setLayoutManager(priceManager);
                recycler_price.addItemDecoration(new SpaceItemDecoration(6));
                recycler_level.setLayoutManager(levelManager);
                recycler_level.addItemDecoration(new SpaceItemDecoration(6));
                final BaseRecyclerAdapter<CarModelBean> adapter = new BaseRecyclerAdapter<CarModelBean>(carModelHeadList, R.layout.layout_car_head_item) {
                    @Override
                    public void onBindViewHolder(SmartViewHolder holder, CarModelBean model, int position) {
                        holder.text(R.id.tv_car_name, model.getCar_name());
                        holder.setImageUrl(R.id.iv_car, mContext, model.getCar_logo());
                        if (carModelHeadList.size() > 5) {
                            int itemWidth = (MyUtils.getDeviceWidth(mContext) - SystemUtil.dp2px(30.0F)) / 5;
                        } else {
                            int itemWidth = (MyUtils.getDeviceWidth(mContext)) / carModelHeadList.size();
                        }

                        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                        // Each top-car item is one fifth of the device width, so five fit across
                        // the screen; at 1080 px, each item is 216 px wide.
                        lp.width = MyUtils.getDeviceWidth(mContext) / 5;
                        holder.itemView.setLayoutParams(lp);
                    }
                };
                recyclerView.setAdapter(adapter);

                final BaseRecyclerAdapter<CarModelBean> adapterPrice = new BaseRecyclerAdapter<CarModelBean>(carModelHeadPriceList, R.layout.layout_car_price_item) {
                    @Override
                    public void onBindViewHolder(SmartViewHolder holder, CarModelBean model, int position) {
                        holder.text(R.id.tv_price, model.getTitle());
                        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                        // Price items use the device width divided by 4.5, truncated to an int; at
                        // 1080 px that is 240 px, so four items show fully and part of a fifth
                        // shows.
                        lp.width = (int) (MyUtils.getDeviceWidth(mContext) / 4.5);
                        holder.itemView.setLayoutParams(lp);
                    }
                };
                recycler_price.setAdapter(adapterPrice);

                final BaseRecyclerAdapter<CarModelBean> adapterLevel = new BaseRecyclerAdapter<CarModelBean>(carModelHeadLevelList, R.layout.layout_car_price_item) {
                    @Override
                    public void onBindViewHolder(SmartViewHolder holder, CarModelBean model, int position) {
                        holder.text(R.id.tv_price, model.getTitle());
                        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                        lp.width = (int) (MyUtils.getDeviceWidth(mContext) / 4.5);
                        holder.itemView.setLayoutParams(lp);
                    }
                };
                recycler_level.setAdapter(adapterLevel);

                // Header car taps report name, id and logo with type "1", the same type the
                // alphabetical rows use.
                adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (onCityClickListener != null) {
                            onCityClickListener.onCityClick(carModelHeadList.get(position).getCar_name(), carModelHeadList.get(position).getId(), "1", position, carModelHeadList.get(position).getCar_logo());
                        }
                    }
                });

                adapterPrice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (onCityClickListener != null) {
                            // Price taps pass the title as the name, type "2" and an empty url.
                            onCityClickListener.onCityClick(carModelHeadPriceList.get(position).getTitle(), carModelHeadPriceList.get(position).getId(), "2", position, "");
                        }
                    }
                });

                adapterLevel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (onCityClickListener != null) {
                            // Car-type taps pass the title as the name, type "3" and an empty url.
                            onCityClickListener.onCityClick(carModelHeadLevelList.get(position).getTitle(), carModelHeadLevelList.get(position).getId(), "3", position, "");
                        }
                    }
                });
                break;
            case 1:
                // Car rows reuse convertView and its CarViewHolder tag; ListView hands back only
                // views of the same view type, so the tag here comes from a car-row view.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.layout_car_model_item, parent, false);
                    holder = new CarViewHolder();
                    holder.letterView = convertView.findViewById(R.id.tv_item_city_listview_letter);
                    holder.nameView = convertView.findViewById(R.id.tv_item_city_listview_name);
                    holder.logoView = convertView.findViewById(R.id.iv_car_item);
                    holder.itemLayout = convertView.findViewById(R.id.rl_item);
                    convertView.setTag(holder);
                } else {
                    holder = (CarViewHolder) convertView.getTag();
                }

                if (position >= 1) {
                    final String name = carModelList.get(position).getCar_name();
                    final String carId = carModelList.get(position).getId();
                    holder.nameView.setText(name);

                    // 当前车型拼音首字母
                    String currentLetter = PinyinUtils.getFirstLetter(carModelList.get(position).getCarname_initial());
                    // 上个首字母，如果不存在设为""
                    String previousLetter = position >= 1 ? PinyinUtils.getFirstLetter(carModelList.get(position - 1).getCarname_initial()) : "";
                    // The divider letter shows only on the first car of a group; this uses
                    // getFirstLetter, while the index map in setCarData uses getCarFirstLetter.
                    if (!TextUtils.equals(currentLetter, previousLetter)) {
                        holder.letterView.setVisibility(View.VISIBLE);
                        holder.letterView.setText(currentLetter);
                    } else {
                        // GONE hides the letter and frees its space, which matters because a
                        // recycled view may still show a letter from an earlier row.
                        holder.letterView.setVisibility(View.GONE);
                    }

                    String logoUrl = null;
                    try {
                        logoUrl = URLEncoder.encode(carModelList.get(position).getCar_logo() + "", "UTF-8");

                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    String logoUrl2 = logoUrl.replace("%3A", ":").replace("%40", "@").replace("%2F", "/");
                    // Glide loads the car_logo value as given into the logo view.
                    Glide.with(mContext)
                            .load(carModelList.get(position).getCar_logo())
                            .into(holder.logoView);

                    // A new listener replaces the one left from the view's previous row; name and
                    // carId are captured from this bind.
                    holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onCityClickListener != null) {
                                onCityClickListener.onCityClick(name, carId, "1", position, carModelList.get(position).getCar_logo());
                            }
                        }
                    });
                }
                break;
        }

        return convertView;
    }

    /*
     * 更新定位
     * */
    public void updateLocateState(int state, String city) {
        // Stores the locate state and city, then asks the list to redraw.
        locateState = state;
        locatedCity = city;
        notifyDataSetChanged();
    }

    public void setOnCityClickListener(OnCityClickListener onCityClickListener) {
        this.onCityClickListener = onCityClickListener;
    }

    /**
     * Caches the four views of a car row so that recycled rows skip findViewById.
     */
    public static class CarViewHolder {
        public TextView letterView;
        public TextView nameView;
        public ImageView logoView;
        public RelativeLayout itemLayout;
    }

    /**
     * 回调监听
     */
    public interface OnCityClickListener {
        /**
         * type identifies the source list ("1" car, "2" price, "3" car type); url carries the car
         * logo for car taps and is empty for price and type taps.
         */
        void onCityClick(String name, String carId, String type, int position, String url);
    }

}
