package com.zenvetix.andengine;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int archermaster=0x7f020000;
        public static final int barstory=0x7f020001;
        public static final int blade=0x7f020002;
        public static final int border=0x7f020003;
        public static final int btn_more=0x7f020004;
        public static final int chibiwar2=0x7f020005;
        public static final int enemyatthegates=0x7f020006;
        public static final int gameline=0x7f020007;
        public static final int ic_launcher=0x7f020008;
        public static final int icon=0x7f020009;
        public static final int m_free=0x7f02000a;
        public static final int m_paid=0x7f02000b;
        public static final int ridinghero=0x7f02000c;
        public static final int shareimg=0x7f02000d;
        public static final int shareimgzh=0x7f02000e;
        public static final int topbarbg=0x7f02000f;
        public static final int topbartxt=0x7f020010;
    }
    public static final class id {
        public static final int RelativeLayout01=0x7f050004;
        public static final int btnMore=0x7f050007;
        public static final int contentMain=0x7f050001;
        public static final int editText1=0x7f050029;
        public static final int game_listview=0x7f050002;
        public static final int game_view=0x7f050009;
        public static final int gameads=0x7f050003;
        public static final int imgIco=0x7f050005;
        public static final int lblScore=0x7f050026;
        public static final int llTitle=0x7f050000;
        public static final int metaps_app_detail_layout=0x7f05000a;
        public static final int metaps_app_detail_progress=0x7f05000f;
        public static final int metaps_app_icon=0x7f050021;
        public static final int metaps_app_list_detail_frame=0x7f050022;
        public static final int metaps_app_list_progress=0x7f050020;
        public static final int metaps_app_name=0x7f050013;
        public static final int metaps_app_price_label=0x7f050024;
        public static final int metaps_condition_frame=0x7f050023;
        public static final int metaps_currency=0x7f050018;
        public static final int metaps_detail_container=0x7f05000d;
        public static final int metaps_detail_description_area=0x7f050011;
        public static final int metaps_detail_main_image=0x7f050010;
        public static final int metaps_detail_outer=0x7f05000b;
        public static final int metaps_detail_scroll=0x7f05000c;
        public static final int metaps_download_button=0x7f05001c;
        public static final int metaps_icon_area=0x7f05000e;
        public static final int metaps_intro=0x7f05001f;
        public static final int metaps_name_frame=0x7f050012;
        public static final int metaps_outcome_condition=0x7f05001d;
        public static final int metaps_point=0x7f050017;
        public static final int metaps_point_area=0x7f050015;
        public static final int metaps_point_prefix=0x7f050016;
        public static final int metaps_real_currency=0x7f050019;
        public static final int metaps_real_price=0x7f05001a;
        public static final int metaps_summary=0x7f05001e;
        public static final int metaps_summary_area=0x7f05001b;
        public static final int metaps_wall_description=0x7f050014;
        public static final int tableLayout1=0x7f050027;
        public static final int tableRow1=0x7f050028;
        public static final int tableRow2=0x7f050025;
        public static final int tvName=0x7f050006;
        public static final int tvRemark=0x7f050008;
    }
    public static final class layout {
        public static final int listview=0x7f030000;
        public static final int listviewitem=0x7f030001;
        public static final int main=0x7f030002;
        public static final int metaps_detail=0x7f030003;
        public static final int metaps_row=0x7f030004;
        public static final int save_score_server=0x7f030005;
    }
    public static final class string {
        public static final int alertCancel=0x7f04000e;
        public static final int alertOK=0x7f04000d;
        public static final int alert_Message=0x7f04000c;
        public static final int appName=0x7f040002;
        public static final int app_name=0x7f040001;
        public static final int buy_cancel=0x7f040005;
        public static final int buy_confirm=0x7f040004;
        public static final int card_cancel=0x7f04000a;
        public static final int card_confirm=0x7f040009;
        public static final int card_message=0x7f040007;
        public static final int card_message2=0x7f040008;
        public static final int card_title=0x7f040006;
        public static final int hello=0x7f040000;
        public static final int rankCancel=0x7f040012;
        public static final int rankMessage=0x7f040010;
        public static final int rankOK=0x7f040011;
        public static final int rankTitle=0x7f04000f;
        public static final int service_data_path=0x7f040003;
        public static final int share_description=0x7f04000b;
        public static final int survivalTitle=0x7f040013;
    }
}
