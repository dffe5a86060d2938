/*
 * Holds six settings as a plain mutable bean: two nested objects, a copy text, a Configure, a Tips
 * and a list of replace strings. Each field has one getter and one setter, with no checks or
 * defaults, so every field starts out null.
 */
package com.talnobex.allmodules.bean;

import java.util.List;

public class Optimization {

    private CloseObj closeObj;
    private SlideObject slideObject;
    private String copyContent;
    private Configure configure;
    private Tips tips;
    /**
     * setReplace stores the list reference itself, so later changes to the caller's list show
     * through getReplace.
     */
    private List<String> replace;

    public List<String> getReplace() {
        return replace;
    }

    public void setReplace(List<String> replace) {
        this.replace = replace;
    }

    public CloseObj getCloseObj() {
        return closeObj;
    }

    public void setCloseObj(CloseObj closeObj) {
        this.closeObj = closeObj;
    }

    public SlideObject getSlideObject() {
        return slideObject;
    }

    public void setSlideObject(SlideObject slideObject) {
        this.slideObject = slideObject;
    }

    public String getCopyContent() {
        return copyContent;
    }

    public void setCopyContent(String copyContent) {
        this.copyContent = copyContent;
    }

    public Configure getConfigure() {
        return configure;
    }

    public void setConfigure(Configure configure) {
        this.configure = configure;
    }

    public Tips getTips() {
        return tips;
    }

    public void setTips(Tips tips) {
        this.tips = tips;
    }

}
