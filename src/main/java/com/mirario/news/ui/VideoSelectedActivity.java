/*
 * Lets the user pick one video from the device's external media store and returns its path and
 * duration to the caller. initViews finds the grid and the confirm text, attaches an adapter over
 * videoList, and then starts getVideoData. getVideoData queries MediaStore on a worker thread and
 * moves the results into videoList on the UI thread. Tapping a cell moves a single selection mark,
 * tracked by lastPosition. Confirming with a selection sets RESULT_OK with PATH and TIME extras
 * and finishes the screen; confirming without one shows a toast.
 */
package com.mirario.news.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.OnClick;

import com.mirario.news.R;
import com.mirario.news.adapter.VideoSelectedAdapter;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.entity.VideoSelectedBean;
import com.mirario.news.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class VideoSelectedActivity extends BaseActivity {



    /**
     * The adapter receives this same list. It should change only on the UI thread and be followed
     * by notifyDataSetChanged.
     */
    public List<VideoSelectedBean> videoList=new ArrayList<>();

    /**
     * Index into videoList of the one selected item, or -1 when nothing is selected. The confirm
     * branch reads only this value to decide what to return.
     */
    private int lastPosition=-1;




    /**
     * SuppressLint("Range") covers getColumnIndex, which can return -1 for an absent column. All
     * four columns read below are in the projection.
     */
    @SuppressLint("Range")
    private void getVideoData() {

        // The query runs on a worker thread into a list of its own, which is handed to the grid's
        // list on the UI thread. Clearing that list first keeps a repeat call from adding
        // duplicate entries.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<VideoSelectedBean> datas = new ArrayList<>();
                Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                String[] projection = {
                        MediaStore.Video.Media._ID,
                        MediaStore.Video.Media.DATA,
                        MediaStore.Video.Media.DISPLAY_NAME,
                        MediaStore.Video.Media.DURATION
                };

                // With no selection and no sort order, the query returns every video row in the
                // provider's default order. A null cursor skips the UI callback, so the grid stays
                // as it was.
                Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                        cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
                        // MediaStore reports this value in milliseconds, and it is passed on
                        // unchanged as the TIME extra.
                        long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));

                        VideoSelectedBean videoSelectedBean=new VideoSelectedBean();
                        videoSelectedBean.path = path;
                        videoSelectedBean.duration = duration;
                        datas.add(videoSelectedBean);
                        Log.d("XXXXXXXXXX","path="+path);


                    }
                    cursor.close();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            videoList.clear();
                            videoList.addAll(datas);
                            adapter.notifyDataSetChanged();

                        }
                    });

                }
            }
        }).start();
    }




      @Override
    public int getLayoutId() {
        return R.layout.activity_video_selected;
    }

    private  GridView recyclerView;
    private VideoSelectedAdapter adapter;
    private TextView tvConfirm;
    /**
     * initRecyclerView must run before getVideoData so that the adapter exists when the UI-thread
     * callback calls notifyDataSetChanged.
     */
    @Override
    public void initViews() {
        recyclerView=findViewById(R.id.gridview);
        tvConfirm=findViewById(R.id.tv_confirm);
        initRecyclerView();
        getVideoData();
    }

    private void initRecyclerView() {
        adapter=new VideoSelectedAdapter(this,videoList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new VideoSelectedAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The old mark is cleared first so at most one bean has isSelected true. For
                // example, a tap on 2 and then on 5 leaves bean 2 false, bean 5 true and
                // lastPosition 5. Tapping the same cell again leaves it selected.
                if (lastPosition!=-1){
                    videoList.get(lastPosition).isSelected = false;
                }
                 videoList.get(position).isSelected = true;
                lastPosition=position;
                adapter.notifyDataSetChanged();

            }
        });
    }
    /**
     * Runs on the main looper. For what == 1 it appends the List<VideoSelectedBean> in obj to
     * videoList without clearing the list, then refreshes the grid. Other codes are ignored.
     */
    private Handler mianHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    List<VideoSelectedBean> datas = (List<VideoSelectedBean>) msg.obj;
                    Log.d("XXXXXXXXXX","mianHandler=");
                    videoList.addAll(datas);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };

  /**
   * Reached through the binding class, which forwards clicks on rl_back and tv_confirm to this
   * method.
   */
  @OnClick({R.id.rl_back, R.id.tv_confirm})
    public void videoClick(View view){
        switch (view.getId()) {
            case R.id.rl_back:
                App.getInstance().finishCurrentActivity();
                break;
            case R.id.tv_confirm:
                if (lastPosition!=-1) {
                    Intent intent = new Intent();
                    intent.putExtra("PATH", videoList.get(lastPosition).path);
                    intent.putExtra("TIME", videoList.get(lastPosition).duration);
                    // setResult is called before finishing so that the caller receives the path
                    // and duration.
                    setResult(RESULT_OK, intent);
                    App.getInstance().finishCurrentActivity();
                }else{
                    ToastUtil.shortShow("请选择一个视频");
                }
                break;


        }
    }

}
