/*
 * Plain holder of a banner's content: each field has a getter and setter, and nothing is checked
 * or derived. Unset fields stay null or false, except the banner type, which starts at NONE so
 * readers always get a type. Both description forms and both icon sources are stored
 * independently, and nothing here chooses between them.
 */
package com.zoho.notebook.widgets;

import androidx.compose.ui.text.AnnotatedString;

import com.zoho.notebook.utils.BannerUtils;

/**
 * What a banner shows: title, plain or styled description, an icon (a drawable or a url), its two
 * buttons and the kind of banner it is. A premium banner carries the premium badge.
 */
public class CustomBannerParams {
    private String bannerTitle;
    private String bannerDesc;
    private AnnotatedString bannerAnnotatedDesc;
    /**
     * Boxed so that null can stand for no drawable icon.
     */
    private Integer bannerIcon;
    /**
     * Held apart from bannerIcon; setting one leaves the other unchanged.
     */
    private String iconUrl;
    private String bannerPositiveBtn;
    private String bannerNegativeBtn;
    private BannerUtils.Banners bannerType = BannerUtils.Banners.NONE;
    /**
     * Stays false unless setPremiumBanner sets it.
     */
    private boolean premiumBanner;

    public String getBannerTitle() {
        return bannerTitle;
    }

    public void setBannerTitle(String bannerTitle) {
        this.bannerTitle = bannerTitle;
    }

    public String getBannerDesc() {
        return bannerDesc;
    }

    public void setBannerDesc(String bannerDesc) {
        this.bannerDesc = bannerDesc;
    }

    public AnnotatedString getBannerAnnotatedDesc() {
        return bannerAnnotatedDesc;
    }

    public void setBannerAnnotatedDesc(AnnotatedString bannerAnnotatedDesc) {
        this.bannerAnnotatedDesc = bannerAnnotatedDesc;
    }

    public Integer getBannerIcon() {
        return bannerIcon;
    }

    public void setBannerIcon(Integer bannerIcon) {
        this.bannerIcon = bannerIcon;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getBannerPositiveBtn() {
        return bannerPositiveBtn;
    }

    public void setBannerPositiveBtn(String bannerPositiveBtn) {
        this.bannerPositiveBtn = bannerPositiveBtn;
    }

    public String getBannerNegativeBtn() {
        return bannerNegativeBtn;
    }

    public void setBannerNegativeBtn(String bannerNegativeBtn) {
        this.bannerNegativeBtn = bannerNegativeBtn;
    }

    public BannerUtils.Banners getBannerType() {
        return bannerType;
    }

    public void setBannerType(BannerUtils.Banners bannerType) {
        this.bannerType = bannerType;
    }

    public boolean isPremiumBanner() {
        return premiumBanner;
    }

    public void setPremiumBanner(boolean premiumBanner) {
        this.premiumBanner = premiumBanner;
    }
}
