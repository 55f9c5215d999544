package com.welrobex.ipin.upin;

public final class R {
    public static final class anim {
        public static final int custom_anim = 2130968576;
        public static final int zoom = 2130968577;


    }

    public static final class attr {
    }


    public static final class color {
        public static final int white_color	= 0x7f060000;
    }

      public static final class dimen {
          public static final int image_detail_pager_margin=2131034114;
          public static final int image_thumbnail_size=2131034112;
          public static final int image_thumbnail_spacing=2131034113;
      }
      public static final class drawable {
          public static final int backbtn=2130837504;
          public static final int bg=2130837505;
          public static final int custom_menu_header=2130837506;
          public static final int custom_menu_selector=2130837507;
          public static final int gallery=2130837508;
          public static final int help=2130837509;
          public static final int home=2130837510;
          public static final int icon=2130837511;
          public static final int img1=2130837512;
          public static final int img10=2130837513;
          public static final int img11=2130837514;
          public static final int img12=2130837515;
          public static final int img13=2130837516;
          public static final int img14=2130837517;
          public static final int img15=2130837518;
          public static final int img16=2130837519;
          public static final int img17=2130837520;
          public static final int img18=2130837521;
          public static final int img19=2130837522;
          public static final int img2=2130837523;
          public static final int img20=2130837524;
          public static final int img21=2130837525;
          public static final int img22=2130837526;
          public static final int img23=2130837527;
          public static final int img24=2130837528;
          public static final int img25=2130837529;
          public static final int img3=2130837530;
          public static final int img4=2130837531;
          public static final int img5=2130837532;
          public static final int img6=2130837533;
          public static final int img7=2130837534;
          public static final int img8=2130837535;
          public static final int img9=2130837536;
          public static final int left_arrow=2130837537;
          public static final int left_arrow_focus=2130837538;
          public static final int menu_item_bg=2130837539;
          public static final int menu_item_pressed=2130837540;
          public static final int menubg=2130837541;
          public static final int menubgfocus=2130837542;
          public static final int nextbtn=2130837543;
          public static final int popup=2130837544;
          public static final int popupbtn=2130837545;
          public static final int rating=2130837546;
          public static final int right_arrow=2130837547;
          public static final int right_arrow_focus=2130837548;
          public static final int selectorads=2130837549;
          public static final int splashscreen=2130837550;
          public static final int view=2130837551;

      }
      public static final class id {
          public static final int ScrlView=2131296277;
          public static final int any_old_widget=2131296272;
          public static final int back_btn=2131296263;
          public static final int body=2131296256;
          public static final int bodyText=2131296291;
          public static final int btnLayout=2131296292;
          public static final int btns=2131296257;
          public static final int buttonLayout=2131296276;
          public static final int custom_menu_item_caption=2131296267;
          public static final int custom_menu_item_icon=2131296266;
          public static final int custom_menu_table=2131296265;
          public static final int drag_layer=2131296270;
          public static final int frame=2131296261;
          public static final int frameLayout1=2131296278;
          public static final int frameLayout2=2131296284;
          public static final int frameLayout3=2131296287;
          public static final int frameLayout4=2131296281;
          public static final int head=2131296273;
          public static final int imageView1=2131296279;
          public static final int imageView2=2131296285;
          public static final int imageView3=2131296288;
          public static final int imageView4=2131296282;
          public static final int imageview=2131296296;
          public static final int mainFrameLayouts=2131296274;
          public static final int mobFoxView=2131296259;
          public static final int myButton=2131296258;
          public static final int next_btn=2131296264;
          public static final int path=2131296268;
          public static final int picture=2131296262;
          public static final int play=2131296260;
          public static final int ratingview=2131296293;
          public static final int relLayout1=2131296275;
          public static final int rowtext=2131296294;
          public static final int splashImage=2131296295;
          public static final int textView1=2131296280;
          public static final int textView2=2131296286;
          public static final int textView3=2131296289;
          public static final int textView4=2131296283;
          public static final int titleText=2131296290;
          public static final int topLayout=2131296269;
          public static final int vincentgridview=2131296271;

      }
      public static final class layout {
          public static final int about=2130903040;
          public static final int button=2130903041;
          public static final int camerapic=2130903042;
          public static final int custom_menu=2130903043;
          public static final int custom_menu_item=2130903044;
          public static final int filelist=2130903045;
          public static final int game=2130903046;
          public static final int help=2130903047;
          public static final int home=2130903048;
          public static final int homebutton=2130903049;
          public static final int mypopup=2130903050;
          public static final int newgamebutton=2130903051;
          public static final int reviewalert=2130903052;
          public static final int row=2130903053;
          public static final int settings=2130903054;
          public static final int splash=2130903055;
          public static final int viewpic=2130903056;

      }
      public static final class string {

          public static final int anticipateinterpolator=2131165204;
          public static final int anticipateOvershootinterpolator=2131165205;
          public static final int antialising=2131165200;
          public static final int bonus=2131165194;
          public static final int colorflood=2131165187;
          public static final int credits=2131165201;
          public static final int decelerateinterpolator=2131165207;
          public static final int fileexplorer=2131165195;
          public static final int hello=2131165184;
          public static final int level1=2131165190;
          public static final int level2=2131165191;
          public static final int level3=2131165192;
          public static final int levels=2131165189;
          public static final int linearinterpolator=2131165208;
          public static final int options=2131165197;
          public static final int overshootinterpolator=2131165209;
          public static final int play=2131165186;
          public static final int selectlevel=2131165193;
          public static final int selectlevelheader=2131165196;
          public static final int sounds=2131165198;
          public static final int spicelabshgames=2131165188;
          public static final int vibrations=2131165199;
          public static final int cycleinterpolator=2131165210;
          public static final int app_name=2131165185;
          public static final int accelerate=2131165203;
          public static final int about=2131165202;
          public static final int bounceinterpolator=2131165206;
          public static final int picture=2131165211;
          public static final int select_intro=2131165212;
          public static final int show_intro=2131165213;

      }
      public static final class style {
          public static final int AppTheme=2131230720;
          public static final int AppTheme_FullScreen=2131230721;
          public static final int PhotoGridLayout=2131230722;

      }
     public static final class styleable {
    	public static final int[] PicGallery = { 
			0x0101004c
		};
		
		public static final int PicGallery_android_galleryItemBackground = 0;
       };
}
