package com.meltavel.user.sideMenu;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * One entry of the side menu (see ExpandableListDataPump): a title, an icon, and what it opens,
 * either a fragment, an activity class, or a group of sub entries.
 */
public class NavMenuModel {

    private String title;
    private int icon;
    private Fragment fragment;
    private Class<?> activityClass;
    private ArrayList<SubMenuModel> subMenuList;

    public NavMenuModel(String title, int icon, Fragment fragment) {
        this.title = title;
        this.icon = icon;
        this.fragment = fragment;
    }

    public NavMenuModel(String title, int icon, Class<?> activityClass) {
        this.title = title;
        this.icon = icon;
        this.activityClass = activityClass;
    }

    public NavMenuModel(String title, int icon, ArrayList<SubMenuModel> subMenuList) {
        this.title = title;
        this.icon = icon;
        this.subMenuList = subMenuList;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public Class<?> getActivityClass() {
        return activityClass;
    }

    public ArrayList<SubMenuModel> getSubMenuList() {
        return subMenuList;
    }

    /**
     * A sub entry of a menu group: a title, an icon, and a fragment or an activity class to open.
     */
    public static class SubMenuModel {

        private String title;
        private int icon;
        private Fragment fragment;
        private Class<?> activityClass;

        public SubMenuModel(String title, int icon, Fragment fragment) {
            this.title = title;
            this.icon = icon;
            this.fragment = fragment;
        }

        public SubMenuModel(String title, int icon, Class<?> activityClass) {
            this.title = title;
            this.icon = icon;
            this.activityClass = activityClass;
        }

        public String getTitle() {
            return title;
        }

        public int getIcon() {
            return icon;
        }

        public Fragment getFragment() {
            return fragment;
        }

        public Class<?> getActivityClass() {
            return activityClass;
        }
    }
}
