/*
 * Built with its text, feedback type and initial checked state; after that only the checked state
 * can change, through setCheck.
 */
package com.mirario.news.entity;

/**
 * One reason of the report screen; fbType is sent as fbtype.
 */
public class RadioButtonBean {
    /**
     * Toggled by setCheck; nothing in this class unchecks the other reasons.
     */
    private boolean check;
    private String content;
    private String fbType;

    public RadioButtonBean(boolean check, String content, String fbType) {
        this.check = check;
        this.content = content;
        this.fbType = fbType;
    }

    public String getContent() {
        return content;
    }

    public String getFbType() {
        return fbType;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
