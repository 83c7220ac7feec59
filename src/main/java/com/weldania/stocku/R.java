package com.weldania.stocku;

public final class R {
    public static final class anim {
        public static final int anim_set=0x7f040000;
        public static final int lv_slidedown=0x7f040001;
        public static final int mylogo=0x7f040002;
    }
    public static final class array {
        public static final int colorid=0x7f060000;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int applogo=0x7f020000;
        public static final int askgod3=0x7f020001;
        public static final int bgcolor=0x7f020002;
        public static final int burning_scents72=0x7f020003;
        public static final int chim_lks=0x7f020004;
        public static final int chim_tong_lks=0x7f020005;
        public static final int chim_tong_lks2=0x7f020006;
        public static final int chim_tong_lks2_l=0x7f020007;
        public static final int chim_tong_lks2_r=0x7f020008;
        public static final int chim_tong_lks3=0x7f020009;
        public static final int chim_tong_lks3_l=0x7f02000a;
        public static final int chim_tong_lks3_r=0x7f02000b;
        public static final int chim_tong_lks_l=0x7f02000c;
        public static final int chim_tong_lks_r=0x7f02000d;
        public static final int exit=0x7f02000e;
        public static final int fontcolor=0x7f02000f;
        public static final int fontsize=0x7f020010;
        public static final int fortune_hall=0x7f020011;
        public static final int fortune_hall_scent=0x7f020012;
        public static final int help=0x7f020013;
        public static final int ignite_scent=0x7f020014;
        public static final int likon_badge=0x7f020015;
        public static final int likontemple=0x7f020016;
        public static final int list1=0x7f020017;
        public static final int list3=0x7f020018;
        public static final int lks=0x7f020019;
        public static final int lks_paper=0x7f02001a;
        public static final int logo48=0x7f02001b;
        public static final int logo99=0x7f02001c;
        public static final int right9=0x7f02001d;
        public static final int saintcup1=0x7f02001e;
        public static final int saintcup2=0x7f02001f;
        public static final int saintcup3=0x7f020020;
        public static final int saintcup4=0x7f020021;
        public static final int saintcup_angry=0x7f020022;
        public static final int saintcup_laugh=0x7f020023;
        public static final int saintcup_ok=0x7f020024;
        public static final int search=0x7f020025;
    }
    public static final class id {
        public static final int adMob=0x7f080010;
        public static final int authortitle=0x7f080003;
        public static final int body=0x7f080002;
        public static final int co=0x7f08000b;
        public static final int copyrights=0x7f08000f;
        public static final int email=0x7f08000e;
        public static final int exit=0x7f080007;
        public static final int ib_colist=0x7f080012;
        public static final int ib_exit=0x7f080014;
        public static final int ib_lkstemple=0x7f080013;
        public static final int img1=0x7f080001;
        public static final int img99=0x7f08000a;
        public static final int listtxt=0x7f080015;
        public static final int llhelp=0x7f080009;
        public static final int mnback=0x7f08001f;
        public static final int mnbgcolor=0x7f08001e;
        public static final int mnexit=0x7f08001d;
        public static final int mnlastpos=0x7f080019;
        public static final int mnloadall=0x7f080018;
        public static final int mnsearch=0x7f080017;
        public static final int mntxtcolor=0x7f08001b;
        public static final int mntxtcolor2=0x7f08001c;
        public static final int mntxtsize=0x7f08001a;
        public static final int mylist=0x7f080011;
        public static final int rl=0x7f080000;
        public static final int spktext=0x7f080016;
        public static final int totaldots=0x7f080008;
        public static final int tvchimno=0x7f080004;
        public static final int tvdetail=0x7f080006;
        public static final int tvpoem=0x7f080005;
        public static final int website=0x7f08000c;
        public static final int website2=0x7f08000d;
    }
    public static final class layout {
        public static final int askgod_main=0x7f030000;
        public static final int body=0x7f030001;
        public static final int chim_detail=0x7f030002;
        public static final int chim_main=0x7f030003;
        public static final int help=0x7f030004;
        public static final int list_main=0x7f030005;
        public static final int main_app_picker=0x7f030006;
        public static final int mylisttxt=0x7f030007;
        public static final int tv_title_tv_body=0x7f030008;
        public static final int txtspkmain=0x7f030009;
    }
    public static final class menu {
        public static final int menumain=0x7f070000;
        public static final int menusetting=0x7f070001;
    }
    public static final class string {
        public static final int admobid=0x7f050000;
        public static final int app_name=0x7f050002;
        public static final int app_ver=0x7f050001;
        public static final int back=0x7f050015;
        public static final int cancel=0x7f05000e;
        public static final int checkchim=0x7f050021;
        public static final int cite=0x7f050029;
        public static final int coemail=0x7f050004;
        public static final int complain=0x7f05002c;
        public static final int complain_tips=0x7f050018;
        public static final int coname=0x7f050007;
        public static final int copyrights=0x7f050003;
        public static final int cowebsite1=0x7f050006;
        public static final int cowebsite2=0x7f050005;
        public static final int done=0x7f050032;
        public static final int earphone=0x7f050033;
        public static final int err=0x7f050017;
        public static final int exit=0x7f050014;
        public static final int fileext=0x7f05000a;
        public static final int goback=0x7f05002a;
        public static final int godgetit=0x7f050025;
        public static final int greetings=0x7f050008;
        public static final int hp1=0x7f050019;
        public static final int inputchimno=0x7f050022;
        public static final int installfailed=0x7f05000b;
        public static final int koutou3=0x7f050026;
        public static final int kowchim=0x7f050023;
        public static final int kowgod=0x7f050024;
        public static final int lastpos=0x7f050035;
        public static final int lblchim=0x7f05001a;
        public static final int lblmenu=0x7f05002d;
        public static final int lblsn=0x7f05001b;
        public static final int loadall=0x7f050030;
        public static final int maxchimno=0x7f050027;
        public static final int mnbgcolor=0x7f050013;
        public static final int mnhelp=0x7f050009;
        public static final int mntxtcolor=0x7f050011;
        public static final int mntxtcolor2=0x7f050012;
        public static final int mntxtsize=0x7f050010;
        public static final int nonetwork=0x7f050028;
        public static final int ok=0x7f05000d;
        public static final int saintcupangry=0x7f05001e;
        public static final int saintcuphint=0x7f05001f;
        public static final int saintcuplaugh=0x7f05001d;
        public static final int saintcupok=0x7f05001c;
        public static final int sdcardnotfound=0x7f05000c;
        public static final int search=0x7f05002e;
        public static final int set=0x7f05000f;
        public static final int speaker=0x7f050034;
        public static final int spna=0x7f050031;
        public static final int throwsaintcup=0x7f050020;
        public static final int titlelist_complain=0x7f05002b;
        public static final int titlelistfile=0x7f050016;
        public static final int titleorauthor=0x7f05002f;
    }
}
