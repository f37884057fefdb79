package com.mirario.news.event;

/**
 * 视频播放
 */
public class PlayViewEvent {
    /**
     * viewForm is a String so sub-codes such as 1.1 to 1.5 fit beside whole codes like 13;
     * searchWord and viewForm stay null until set.
     */
    private int playItem;
    private String searchWord;//搜索关键字
    private String viewForm;//所在view1-主页(全部) 2-主页(视频) 3-一级详情 4-二级详情(图集) 5-搜索 6-点赞列表(全部) 7-点赞列表(视频) 8-评论列表(全部) 9-评论列表(视频) 10-关注列表(全部) 11-关注列表(视频)  12-粉丝列表(全部) 13-粉丝列表(视频)
                                //1.1-推荐 1.2-关注 1.3-主页启动开屏 1.4-头部置顶 1.5-头部手动点击
    public int getPlayItem() {
        return playItem;
    }

    public String getSearchWord() {
        return searchWord;
    }

    public String getViewForm() {
        return viewForm;
    }

    public void setPlayItem(int playItem) {
        this.playItem = playItem;
    }
    public void setSearchWord(String searchWord) {
        this.searchWord = searchWord;
    }
    public void setViewForm(String viewForm) {
        this.viewForm = viewForm;
    }



}
