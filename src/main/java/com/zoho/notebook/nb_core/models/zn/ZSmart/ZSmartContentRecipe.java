/*
 * A recipe model that extends the common smart-content base with theme colour, authorship, yield,
 * ingredients, rating, instructions and licence data. ZSmartRecipeDeserializer fills it through
 * its setters. The theme colour is held as a hex string and exposed as an int through getColor and
 * setColor, which convert with ColorUtil on every call. The getters hand back the stored list and
 * object references directly.
 */
package com.zoho.notebook.nb_core.models.zn.ZSmart;

import com.zoho.notebook.nb_core.utils.ColorUtil;

import java.util.List;

public class ZSmartContentRecipe extends ZSmartContentBase {

    /**
     * Its name is one that ZSmartContentBaseExcludeStrategy skips, so Gson leaves it alone when
     * that strategy is registered; the recipe deserializer fills it through setColor instead.
     */
    private String recipeThemeColor;
    private int copyrightYear;
    private ZSmartPersonOrOrganization copyrightHolder;
    private ZSmartPersonOrOrganization writer;
    private String recipeYield;
    private List<ZSmartRecipeIngredient> recipeIngredients;
    private ZSmartRating reviewRating;
    private List<ZSmartRecipeInstruction> recipeInstructions;
    private String license;

    public String getRecipeThemeColor() {
        return recipeThemeColor;
    }

    public void setRecipeThemeColor(String recipeThemeColor) {
        this.recipeThemeColor = recipeThemeColor;
    }

    public int getCopyrightYear() {
        return copyrightYear;
    }

    public void setCopyrightYear(int copyrightYear) {
        this.copyrightYear = copyrightYear;
    }

    public ZSmartPersonOrOrganization getCopyrightHolder() {
        return copyrightHolder;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public void setCopyrightHolder(ZSmartPersonOrOrganization copyrightHolder) {
        this.copyrightHolder = copyrightHolder;
    }

    public int getColor(){
        return ColorUtil.getColorAsInt(recipeThemeColor);
    }

    /**
     * Stores the hex form of the int. The deserializer passes -2 here when recipeThemeColor is
     * absent, so that value is kept as ColorUtil's hex for it.
     */
    public void setColor(int colorValue){
        recipeThemeColor = ColorUtil.getColorAsHex(colorValue);
    }

    public ZSmartPersonOrOrganization getWriter() {
        return writer;
    }

    public void setWriter(ZSmartPersonOrOrganization writer) {
        this.writer = writer;
    }

    public String getRecipeYield() {
        return recipeYield;
    }

    public void setRecipeYield(String recipeYield) {
        this.recipeYield = recipeYield;
    }

    public List<ZSmartRecipeIngredient> getRecipeIngredients() {
        return recipeIngredients;
    }

    public void setRecipeIngredients(List<ZSmartRecipeIngredient> recipeIngredients) {
        this.recipeIngredients = recipeIngredients;
    }

    public ZSmartRating getReviewRating() {
        return reviewRating;
    }

    public void setReviewRating(ZSmartRating reviewRating) {
        this.reviewRating = reviewRating;
    }

    public List<ZSmartRecipeInstruction> getRecipeInstructions() {
        return recipeInstructions;
    }

    public void setRecipeInstructions(List<ZSmartRecipeInstruction> recipeInstructions) {
        this.recipeInstructions = recipeInstructions;
    }
}
