/*
 * FAQ section record; getTitle gives an empty string without a title.
 */
package com.dalvomex;

@MLClassName("_FaqSection")
public class MLFaqSection extends MLObject {

    public String getTitle() {
        return has("title") ? getString("title") : "";
    }
}
