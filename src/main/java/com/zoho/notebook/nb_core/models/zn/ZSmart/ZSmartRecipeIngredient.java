/*
 * One ingredient line of a recipe: its text and whether it is ticked, both fixed at construction
 * and read through getters.
 */
package com.zoho.notebook.nb_core.models.zn.ZSmart;

public class ZSmartRecipeIngredient {
    private String text;
    private boolean checked;

    public ZSmartRecipeIngredient(String text, boolean checked) {
        this.text = text;
        this.checked = checked;
    }

    public String getText() {
        return text;
    }

    public boolean isChecked() {
        return checked;
    }
}
