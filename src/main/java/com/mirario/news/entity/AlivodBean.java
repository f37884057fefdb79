package com.mirario.news.entity;

import java.io.Serializable;

/**
 * Video part (alivod) of a list item; travels inside Serializable list beans.
 */
public class AlivodBean implements Serializable {
    private String content_id;
    private String video_id;
    private String video_style;

    public String getContent_id() {
        return content_id;
    }

    public String getVideo_id() {
        return video_id;
    }

    public String getVideo_style() {
        return video_style;
    }
}
