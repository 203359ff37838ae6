/*
 * Builds the side-menu entries shown to a logged-in customer and to a guest. Each entry is a
 * NavMenuModel with a label from string resources, an icon, and either a fragment, an activity
 * class or a list of SubMenuModel children that form an expandable group. Flags in Constants
 * decide which optional entries appear, and the order of the add calls is the order of the menu.
 * Both methods read static pages from Session to build a policies group, and the logged-in variant
 * also reads the stored master configuration to decide on a change-password entry.
 */
package com.meltavel.user.sideMenu;

import android.content.Context;

import com.google.gson.Gson;
import com.meltavel.user.R;
import com.meltavel.user.activity.Bank_ListingActivity;
import com.meltavel.user.activity.ChangeAddressActivity;
import com.meltavel.user.activity.ChangePassword_Activity;
import com.meltavel.user.activity.ContainerHistoryActivity;
import com.meltavel.user.activity.EnterPhoneNumberActivity;
import com.meltavel.user.fragments.AllTransectionFragment.AllTransactionsMainFragment;
import com.meltavel.user.fragments.OtherFragments.AboutUsFragment;
import com.meltavel.user.fragments.OtherFragments.ActivePauseSubsFragment;
import com.meltavel.user.fragments.OtherFragments.AppInfoFragment;
import com.meltavel.user.fragments.OtherFragments.CalenderFragment;
import com.meltavel.user.fragments.OtherFragments.ChangeLanguageFragment;
import com.meltavel.user.fragments.OtherFragments.Chat_WebViewFragment;
import com.meltavel.user.fragments.OtherFragments.ContactUsFragment;
import com.meltavel.user.fragments.OtherFragments.Containment_Fragment;
import com.meltavel.user.fragments.OtherFragments.Feedback_Fragment;
import com.meltavel.user.fragments.OtherFragments.GalleryFragment;
import com.meltavel.user.fragments.OtherFragments.HomeFragment;
import com.meltavel.user.fragments.OtherFragments.MyOrders_Fragment;
import com.meltavel.user.fragments.OtherFragments.ProfileFragment;
import com.meltavel.user.models.masteconfig.MasterConfigurationPojo;
import com.meltavel.user.models.masteconfig.Static_pages;
import com.meltavel.user.utils.Constants;
import com.meltavel.user.utils.Session;

import java.util.ArrayList;
import java.util.List;

public class ExpandableListDataPump {

    /**
     * Used for every label lookup and to create Session instances; a null context fails on the
     * first getResources call.
     */
    Context context1;

    public ExpandableListDataPump(Context context) {
        context1 = context;
    }

    /**
     * Returns a fresh list on each call. With every flag off and no static pages it holds ten
     * entries: home, wallet, order history, calendar, my account, help, share, app info, language
     * and logout. Chat, WhatsApp, branch switch and policies can add up to four more, always
     * before logout.
     */
    public ArrayList<NavMenuModel> getMenu_With_Login() {
        ArrayList<NavMenuModel> admin_modulesListsdata = new ArrayList<>();

        admin_modulesListsdata.add(new NavMenuModel(context1.getResources().getString(R.string.home), R.drawable.ic_home_icon, new HomeFragment()));

        // The flag only swaps the label; both branches use the same transactions fragment, built
        // with "" as its argument.
        if (Constants.TMC_change_wallet_to_account) {
            admin_modulesListsdata.add(new NavMenuModel(context1.getResources().getString(R.string.txt_outstanding_bal), R.drawable.ic_wallet_icon, new AllTransactionsMainFragment("")));
        } else {
            admin_modulesListsdata.add(new NavMenuModel(context1.getResources().getString(R.string.wallet), R.drawable.ic_wallet_icon, new AllTransactionsMainFragment("")));
        }

        // Double-brace initialization: an anonymous ArrayList subclass whose initializer runs
        // these add calls while the list is built, reading context1 from the enclosing instance.
        admin_modulesListsdata.add(new NavMenuModel(context1.getResources().getString(R.string.order_history), R.drawable.ic_order_icon, new ArrayList<NavMenuModel.SubMenuModel>() {{
            add(new NavMenuModel.SubMenuModel(context1.getResources().getString(R.string.subscription), R.drawable.ic_sub_icon, new ActivePauseSubsFragment(5)));
            add(new NavMenuModel.SubMenuModel(context1.getResources().getString(R.string.one_time_orders), R.drawable.ic_order_icon, new MyOrders_Fragment()));
            // With container management on, two children are added; an alternate name such as Cans
            // replaces both labels, giving Cans and Cans plus a space and the history string.
            if (Constants.container_management) {
                // Fall back to the default labels when no alternate container name is configured
                if (Constants.Vendor_settings_Container_alternate_name == null || Constants.Vendor_settings_Container_alternate_name.isEmpty())
                {
                    add(new NavMenuModel.SubMenuModel(context1.getResources().getString(R.string.Container_manage), R.drawable.ic_container_icon, new Containment_Fragment()));
                    // This child carries an activity class instead of a fragment.
                    add(new NavMenuModel.SubMenuModel(context1.getResources().getString(R.string.container_history), R.drawable.ic_order_icon, ContainerHistoryActivity.class));
                }else {
                    add(new NavMenuModel.SubMenuModel(Constants.Vendor_settings_Container_alternate_name, R.drawable.ic_container_icon, new Containment_Fragment()));
                    add(new NavMenuModel.SubMenuModel(Constants.Vendor_settings_Container_alternate_name + " " + context1.getResources().getString(R.string.history), R.drawable.ic_order_icon, ContainerHistoryActivity.class));
                }
            }
        }}));

        admin_modulesListsdata.add(new NavMenuModel(context1.getResources().getString(R.string.calender), R.drawable.ic_calender_icon, new CalenderFragment()));

        admin_modulesListsdata.add(new NavMenuModel(context1.getResources().getString(R.string.myAccount), R.drawable.ic_profile_icon, new ArrayList<NavMenuModel.SubMenuModel>() {{
            add(new NavMenuModel.SubMenuModel(context1.getResources().getString(R.string.my_profile), R.drawable.ic_profile_icon, new ProfileFragment()));
            add(new NavMenuModel.SubMenuModel(context1.getResources().getString(R.string.txt_address_new1), R.drawable.ic_address_icon, ChangeAddressActivity.class));
            // Bank details appear only when the FastPay flag is set.
            if (Constants.TMC_FastPay_Integration) {
                add(new NavMenuModel.SubMenuModel(context1.getResources().getString(R.string.bankDetails), R.drawable.ic_bank, Bank_ListingActivity.class));
            }
            // A store that logs in with passwords lets the customer set one.
            MasterConfigurationPojo config = new Gson().fromJson(new Session(context1).getPrefrences(Constants.MASTER_CONFIG, "").toString(), MasterConfigurationPojo.class);
            // The master configuration is parsed again each time the menu is built. The null
            // checks leave the entry out when no object or no settings come back. With the
            // constant on the left, a null login_preference gives false instead of throwing, and
            // any letter case matches, e.g. PASSWORD.
            if (config != null && config.settings != null && "password".equalsIgnoreCase(config.settings.login_preference)) {
                add(new NavMenuModel.SubMenuModel(context1.getResources().getString(R.string.change_password_title), R.drawable.ic_profile_icon, ChangePassword_Activity.class));
            }
        }}));

        admin_modulesListsdata.add(new NavMenuModel(context1.getResources().getString(R.string.Help_and_support), R.drawable.ic_feedback_icon, new ArrayList<NavMenuModel.SubMenuModel>() {{
            add(new NavMenuModel.SubMenuModel(context1.getResources().getString(R.string.help_and_support), R.drawable.ic_feedback_icon, new Feedback_Fragment()));
            add(new NavMenuModel.SubMenuModel(context1.getResources().getString(R.string.contact_us), R.drawable.ic_contactus_icon, new ContactUsFragment()));
            add(new NavMenuModel.SubMenuModel(context1.getResources().getString(R.string.gallery), R.drawable.ic_aboutus_icon, new GalleryFragment()));
        }}));

        // Chat and WhatsApp have separate flags and both use Chat_WebViewFragment, so both entries
        // can appear together.
        if (Constants.TMC_Tawk_Implementation) {
            admin_modulesListsdata.add(new NavMenuModel(context1.getResources().getString(R.string.chat), R.drawable.ic_chat, new Chat_WebViewFragment()));
        }
        if (Constants.TMC_show_WhatsApp_SideMenu) {
            admin_modulesListsdata.add(new NavMenuModel(context1.getResources().getString(R.string.whatsapp), R.drawable.ic_chat, new Chat_WebViewFragment()));
        }
        admin_modulesListsdata.add(new NavMenuModel(context1.getResources().getString(R.string.share), R.drawable.ic_share_icon, new HomeFragment()));
        admin_modulesListsdata.add(new NavMenuModel(context1.getResources().getString(R.string.app_info), R.drawable.ic_appinfo_icon, new AppInfoFragment()));

        admin_modulesListsdata.add(new NavMenuModel(context1.getResources().getString(R.string.change_language), R.drawable.ic_language, new ChangeLanguageFragment()));

        // The branch switch entry is added only when its flag is on, and it reuses
        // ChangeLanguageFragment.
        if (Constants.TMC_branch_switch_code) {
            admin_modulesListsdata.add(new NavMenuModel(context1.getResources().getString(R.string.switch_branch), R.drawable.ic_maps_navigation_route_icon, new ChangeLanguageFragment()));
        }

        Session session=new Session(context1);
        // Read from Session on each build, not cached here.
        List<Static_pages> static_pagesList=session.getStatic_pages(context1);

        // The policies group is added only for a non-empty list. Each page becomes one child in
        // list order, titled by the page title and opening AboutUsFragment with the page slug, so
        // two pages give a group of two children.
        if (static_pagesList != null && static_pagesList.size() > 0) {
            admin_modulesListsdata.add(new NavMenuModel(context1.getResources().getString(R.string.policies), R.drawable.ic_privacy_icon, new ArrayList<NavMenuModel.SubMenuModel>() {{
                for (int i = 0; i < static_pagesList.size(); i++) {
                    add(new NavMenuModel.SubMenuModel(static_pagesList.get(i).getTitle(), R.drawable.ic_aboutus_icon, new AboutUsFragment(static_pagesList.get(i).getSlug())));

                }
            }}));
        }

        // Logout stays the last entry.
        admin_modulesListsdata.add(new NavMenuModel(context1.getResources().getString(R.string.logout), R.drawable.ic_logout_icon, new AppInfoFragment()));

        return admin_modulesListsdata;
    }

    /**
     * Guest menu: home, a help group without feedback, share, app info and language, then the
     * optional branch switch and policies, and finally login, giving six to eight entries.
     */
    public ArrayList<NavMenuModel> getMenu_WithOut() {
        ArrayList<NavMenuModel> admin_modulesListsdata = new ArrayList<>();
        admin_modulesListsdata.add(new NavMenuModel(context1.getResources().getString(R.string.home), R.drawable.ic_home_icon, new HomeFragment()));
        // Same double-brace group as the logged-in help menu, minus the feedback child.
        admin_modulesListsdata.add(new NavMenuModel(context1.getResources().getString(R.string.Help_and_support), R.drawable.ic_feedback_icon, new ArrayList<NavMenuModel.SubMenuModel>() {{
            add(new NavMenuModel.SubMenuModel(context1.getResources().getString(R.string.contact_us), R.drawable.ic_contactus_icon, new ContactUsFragment()));
            add(new NavMenuModel.SubMenuModel(context1.getResources().getString(R.string.gallery), R.drawable.ic_aboutus_icon, new GalleryFragment()));
        }}));
        admin_modulesListsdata.add(new NavMenuModel(context1.getResources().getString(R.string.share), R.drawable.ic_share_icon, new HomeFragment()));
        admin_modulesListsdata.add(new NavMenuModel(context1.getResources().getString(R.string.app_info), R.drawable.ic_appinfo_icon, new AppInfoFragment()));

        admin_modulesListsdata.add(new NavMenuModel(context1.getResources().getString(R.string.change_language), R.drawable.ic_language, new ChangeLanguageFragment()));

        if (Constants.TMC_branch_switch_code) {
            admin_modulesListsdata.add(new NavMenuModel(context1.getResources().getString(R.string.switch_branch), R.drawable.ic_maps_navigation_route_icon, new ChangeLanguageFragment()));
        }

        // Same static-page lookup and policies group as the logged-in menu.
        Session session=new Session(context1);
        List<Static_pages> static_pagesList=session.getStatic_pages(context1);

        if (static_pagesList != null && static_pagesList.size() > 0) {
            admin_modulesListsdata.add(new NavMenuModel(context1.getResources().getString(R.string.policies), R.drawable.ic_privacy_icon, new ArrayList<NavMenuModel.SubMenuModel>() {{
                for (int i = 0; i < static_pagesList.size(); i++) {
                    add(new NavMenuModel.SubMenuModel(static_pagesList.get(i).getTitle(), R.drawable.ic_aboutus_icon, new AboutUsFragment(static_pagesList.get(i).getSlug())));
                }
            }}));
        }

        // The login entry carries the phone-number activity class rather than a fragment.
        admin_modulesListsdata.add(new NavMenuModel(context1.getResources().getString(R.string.login), R.drawable.ic_login_icon,  EnterPhoneNumberActivity.class));

        return admin_modulesListsdata;
    }

}
