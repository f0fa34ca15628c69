package com.tordalix.ams;

public final class R {
    public static final class anim {
        public static final int anim_enter=0x7f040000;
        public static final int anim_exit=0x7f040001;
        public static final int btn_scale_action=0x7f040002;
        public static final int btn_scale_action1=0x7f040003;
        public static final int fade=0x7f040004;
        public static final int hold=0x7f040005;
        public static final int my_translate=0x7f040006;
        public static final int push_left_in=0x7f040007;
        public static final int push_left_out=0x7f040008;
        public static final int push_right_in=0x7f040009;
        public static final int push_right_out=0x7f04000a;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int airListItem1=0x7f050011;
        public static final int airListItem2=0x7f050012;
        public static final int alpha_bg=0x7f050008;
        public static final int detailTitle=0x7f050014;
        public static final int detailViewBg=0x7f050015;
        public static final int item_bg=0x7f050004;
        public static final int item_bg1=0x7f050005;
        public static final int linear_bg=0x7f050009;
        public static final int portBtn=0x7f050002;
        public static final int portBtn1=0x7f050003;
        public static final int portBtnD=0x7f05000b;
        public static final int portBtnU=0x7f05000a;
        public static final int portItem1=0x7f05000c;
        public static final int portItem2=0x7f05000d;
        public static final int portItem3=0x7f05000e;
        public static final int portItem4=0x7f05000f;
        public static final int portItem5=0x7f050010;
        public static final int port_Btn=0x7f050006;
        public static final int port_Btn1=0x7f050007;
        public static final int spinnerColor=0x7f050016;
        public static final int tabBlueColor=0x7f050000;
        public static final int tabGaryColor=0x7f050001;
        public static final int textColor=0x7f050013;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060000;
        public static final int activity_vertical_margin=0x7f060001;
    }
    public static final class drawable {
        public static final int bus_btn_back=0x7f020000;
        public static final int bus_btn_back_d=0x7f020001;
        public static final int bus_btn_back_u=0x7f020002;
        public static final int home=0x7f020003;
        public static final int ic_launcher=0x7f020004;
        public static final int icon=0x7f020005;
        public static final int icon_main_more=0x7f020006;
        public static final int icon_more_list=0x7f020007;
        public static final int img_line=0x7f020008;
        public static final int img_loading=0x7f020009;
        public static final int img_main_title=0x7f02000a;
        public static final int img_menu_about_us=0x7f02000b;
        public static final int img_menu_exit=0x7f02000c;
        public static final int img_menu_login=0x7f02000d;
        public static final int img_menu_modify=0x7f02000e;
        public static final int img_menu_my_fav=0x7f02000f;
        public static final int img_menu_my_order=0x7f020010;
        public static final int img_menu_version=0x7f020011;
        public static final int logo=0x7f020012;
        public static final int main_menu_bg=0x7f020013;
        public static final int progress_bar=0x7f020014;
        public static final int progress_bar_item=0x7f020015;
        public static final int realway_navidialog_bar=0x7f020016;
        public static final int realway_navidialog_bg=0x7f020017;
        public static final int realway_navidialog_bg2=0x7f020018;
        public static final int realway_navidialog_cancel=0x7f020019;
        public static final int realway_navidialog_ok=0x7f02001a;
        public static final int shopping_car=0x7f02001b;
    }
    public static final class id {
        public static final int aboutLayout=0x7f0a000c;
        public static final int action_settings=0x7f0a001a;
        public static final int btn_cancel=0x7f0a0015;
        public static final int btn_ok=0x7f0a0014;
        public static final int dialog_layout=0x7f0a0011;
        public static final int download_bar=0x7f0a0018;
        public static final int download_layout=0x7f0a0016;
        public static final int download_title=0x7f0a0017;
        public static final int exitLayout=0x7f0a000e;
        public static final int favLayout=0x7f0a000b;
        public static final int home=0x7f0a0004;
        public static final int image_more=0x7f0a000f;
        public static final int img_advert=0x7f0a0003;
        public static final int installLayout=0x7f0a0009;
        public static final int layout=0x7f0a0006;
        public static final int layout_loading=0x7f0a0001;
        public static final int listLayout=0x7f0a000a;
        public static final int moreLayout=0x7f0a0007;
        public static final int parent_layout=0x7f0a0010;
        public static final int progressBar=0x7f0a0002;
        public static final int recordLayout=0x7f0a0008;
        public static final int shopCar=0x7f0a0005;
        public static final int text_title=0x7f0a0019;
        public static final int tv_tis=0x7f0a0013;
        public static final int tv_title=0x7f0a0012;
        public static final int versionLayout=0x7f0a000d;
        public static final int webView=0x7f0a0000;
    }
    public static final class layout {
        public static final int about_us=0x7f030000;
        public static final int activity_main_item=0x7f030001;
        public static final int bottom=0x7f030002;
        public static final int load_activity=0x7f030003;
        public static final int login_activity=0x7f030004;
        public static final int main_activity1=0x7f030005;
        public static final int main_title=0x7f030006;
        public static final int member_data_edit_activity=0x7f030007;
        public static final int my_favorite=0x7f030008;
        public static final int my_order_list=0x7f030009;
        public static final int realway_navi_dialog=0x7f03000a;
        public static final int shop_car_activity=0x7f03000b;
        public static final int title1=0x7f03000c;
        public static final int version_activity=0x7f03000d;
    }
    public static final class menu {
        public static final int main=0x7f090000;
    }
    public static final class string {
        public static final int action_settings=0x7f070001;
        public static final int albums_sendbyWBlog=0x7f070003;
        public static final int app_name=0x7f070000;
        public static final int baidu_push_key=0x7f07000c;
        public static final int hello_world=0x7f070002;
        public static final int map_not_ready=0x7f070004;
        public static final int url_about_us=0x7f07000b;
        public static final int url_favorite=0x7f07000a;
        public static final int url_login=0x7f070006;
        public static final int url_modify=0x7f070007;
        public static final int url_new_shopping=0x7f070005;
        public static final int url_order=0x7f070008;
        public static final int url_shop_car=0x7f070009;
        public static final int url_version=0x7f07000d;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
        public static final int DialogStyle=0x7f080004;
        public static final int detailStyle1=0x7f080003;
        public static final int title=0x7f080002;
    }
}
