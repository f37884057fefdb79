/*
 * Shows the car areas fetched from the server in a list that CityAdapter sorts by pinyin initial,
 * and lets SideLetterBar jump to a letter. initView connects the letter bar and the list to the
 * adapter before getCityList fills it. Until the reply arrives, a letter jump finds no index and
 * does nothing. A row tap goes through selectCity, which sets the result and finishes. Row 0 is
 * handled apart because the adapter holds no City for it.
 */
package com.mirario.news.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirario.news.R;
import com.mirario.news.api.Api;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.entity.City;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.util.PinyinUtils;
import com.mirario.news.util.SPUtils;
import com.mirario.news.widget.SideLetterBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择城市: the car area list grouped by first letter, with an A–Z bar. A tap hands the city back
 * to the caller as CITYNAME and CITYID (RESULT_OK); the first row, 全国, hands back an empty
 * CITYID, which the callers take as "no area". Back returns no data.
 */
public class CitySelectedActivity extends BaseActivity {
    @BindView(R.id.listview_all_city)
    public ListView mListView;
    @BindView(R.id.tv_letter_overlay)
    public TextView tvLetterOverlay;
    @BindView(R.id.side_letter_bar)
    public SideLetterBar mLetterBar;
    @BindView(R.id.rl_back)
    public RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;

    /**
     * Created in initView. The letter listener and the click listener both read it, and it shows
     * its rows until setData replaces them.
     */
    private CityAdapter cityAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_city_selected;
    }

    /**
     * The screen finishes through App without calling setResult, so the caller receives
     * RESULT_CANCELED.
     */
    @OnClick(R.id.rl_back)
    public void cityClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                App.getInstance().finishCurrentActivity();
                break;
        }
    }

    @Override
    public void initView() {
        tvTitle.setText("选择城市");
        mLetterBar.setOverlay(tvLetterOverlay);
        mLetterBar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                // A letter with no city gives -1 and leaves the scroll where it is. So does any
                // letter chosen before the list arrives.
                int position = cityAdapter.getLetterPosition(letter);
                if (position >= 0) {
                    mListView.setSelection(position);
                }
            }
        });
        cityAdapter = new CityAdapter();
        mListView.setAdapter(cityAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 must be tested first: getItem(0) returns null, so calling getName on
                // it would throw.
                if (position == 0) {
                    selectCity("全国", "");
                } else {
                    City city = cityAdapter.getItem(position);
                    selectCity(city.getName(), city.getId());
                }
            }
        });
        // Requested only after the adapter is attached, so the reply always has an adapter to
        // fill.
        getCityList();
    }

    private void getCityList() {
        // The query carries the stored token and version from SPUtils plus api_origin "2", the
        // same three keys the other screens send.
        Map<String, String> map = new HashMap<>();
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("api_origin", "2");
        map.put("version", SPUtils.getInstance().getString("VERSION"));
        Api.getApiService().getCarAreaList(map).enqueue(new RequestCallBack<List<City>>(true, CitySelectedActivity.this) {
            @Override
            public void onResponse() {
                // A null body leaves the previous rows in place; at first that is only 全国.
                if (data != null) {
                    cityAdapter.setData(data);
                }
            }
        });
    }

    private void selectCity(String cityName, String cityId) {
        Intent intent = new Intent();
        intent.putExtra("CITYNAME", cityName);
        intent.putExtra("CITYID", cityId);
        // setResult has to come before finishing for the Intent to reach the caller.
        setResult(RESULT_OK, intent);
        App.getInstance().finishCurrentActivity();
    }

    /**
     * Row 0 is 全国; the cities follow from row 1, sorted by the first letter of their name (a
     * stable sort, so the server's order stays within a letter). A letter heading shows on the
     * first city of each letter.
     */
    private class CityAdapter extends BaseAdapter {
        /**
         * letters.get(i) is the initial of cities.get(i). Both lists sit one place behind the list
         * rows.
         */
        private final List<City> cities = new ArrayList<>();
        private final List<String> letters = new ArrayList<>();
        /**
         * Maps each initial to the list row of its first city, already counting the 全国 row.
         */
        private final HashMap<String, Integer> letterIndexes = new HashMap<>();

        void setData(List<City> data) {
            cities.clear();
            letters.clear();
            letterIndexes.clear();
            // Sorts a copy, so the list passed in keeps its order.
            List<City> sorted = new ArrayList<>(data);
            // Each initial is worked out once per city up front, not again on every comparison.
            final Map<City, String> firstLetters = new HashMap<>();
            for (City city : sorted) {
                firstLetters.put(city, PinyinUtils.getFirstLetter(city.getName()));
            }
            // Example: cities with initials B, A, B come out as A, B, B.
            Collections.sort(sorted, new Comparator<City>() {
                @Override
                public int compare(City a, City b) {
                    return firstLetters.get(a).compareTo(firstLetters.get(b));
                }
            });
            for (City city : sorted) {
                String letter = firstLetters.get(city);
                // Only the first city with a letter records its row. Example: sorted initials A,
                // A, B give A→1 and B→3.
                if (!letterIndexes.containsKey(letter)) {
                    // +1: row 0 is 全国
                    letterIndexes.put(letter, cities.size() + 1);
                }
                cities.add(city);
                letters.add(letter);
            }
            notifyDataSetChanged();
        }

        /**
         * The row of the first city under the letter, -1 when no city has it.
         */
        int getLetterPosition(String letter) {
            Integer index = letterIndexes.get(letter);
            return index == null ? -1 : index;
        }

        @Override
        public int getCount() {
            // One more than the number of cities, for the 全国 row, so an empty or unfilled list
            // still shows one row.
            return cities.size() + 1;
        }

        @Override
        public City getItem(int position) {
            // Row 0 has no City; every other row maps back by one.
            return position == 0 ? null : cities.get(position - 1);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Rows are recycled, so each branch below sets the heading's visibility itself;
                // otherwise a reused row could keep an old heading.
                convertView = LayoutInflater.from(CitySelectedActivity.this).inflate(R.layout.layout_city_item, parent, false);
            }
            TextView letterView = convertView.findViewById(R.id.tv_item_city_listview_letter);
            TextView nameView = convertView.findViewById(R.id.tv_item_city_listview_name);
            if (position == 0) {
                letterView.setVisibility(View.GONE);
                nameView.setText("全国");
            } else {
                String letter = letters.get(position - 1);
                // Row 1 compares with "", so the first city always gets a heading; later rows
                // compare with the row above. Example: letters A, A, B on rows 1–3 show headings
                // on rows 1 and 3.
                String previous = position >= 2 ? letters.get(position - 2) : "";
                if (!TextUtils.equals(letter, previous)) {
                    letterView.setVisibility(View.VISIBLE);
                    letterView.setText(letter);
                } else {
                    letterView.setVisibility(View.GONE);
                }
                nameView.setText(cities.get(position - 1).getName());
            }
            return convertView;
        }
    }
}
