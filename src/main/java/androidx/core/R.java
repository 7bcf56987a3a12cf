package androidx.core;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static final int alpha = 2130903079;

        /**
         * <p>May be a fallback value for if the font could not be fetched.
         *
         * <p>Must be a reference to another resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
         * or to a theme attribute in the form "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
         */
        public static final int font = 2130903280;
        /**
         * <p>The content authority that the provider handles. Must be a valid content
         * authority specified in the implementation of the declared provider.
         *
         * <p>Must be a string value, which is a reference to a
         * String resource or explicit {@link String} constant.
         */
        public static final int fontProviderAuthority = 2130903282;
        /**
         * <p>The sets of hashes for the signing certificate of the authorized provider. This
         * can be one array or multiple arrays.
         *
         * <p>Must be a string value, which is a reference to a
         * String resource or explicit {@link String} constant.
         */
        public static final int fontProviderCerts = 2130903283;
        /**
         * <p>The strategy for loading when a font is marked as DOWNLOADABLE.
         * Denotes whether to load fonts in a blocking, async, or failure manner.
         *
         * <p>Must be a reference to another resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
         * or to a theme attribute in the form "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
         */
        public static final int fontProviderFetchStrategy = 2130903284;
        /**
         * <p>The maximum amount of time to wait for the font provider.
         *
         * <p>Must be an integer value, such as "<code>100</code>".
         */
        public static final int fontProviderFetchTimeout = 2130903285;
        /**
         * <p>The package for the provider which handles the request for a font.
         *
         * <p>Must be a string value, which is a reference to a
         * String resource or explicit {@link String} constant.
         */
        public static final int fontProviderPackage = 2130903286;
        /**
         * <p>The query to be sent over to the provider.
         *
         * <p>Must be a string value, which is a reference to a
         * String resource or explicit {@link String} constant.
         */
        public static final int fontProviderQuery = 2130903287;
        /**
         * <p>The desired font style for when fetching an XML-specified alternate
         * font.
         *
         * <p>Must be one of the following constant values.</p>
         *
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
         * <tr><td><code>normal</code></td><td>0</td><td></td></tr>
         * <tr><td><code>italic</code></td><td>1</td><td></td></tr>
         * </table>
         */
        public static final int fontStyle = 2130903288;
        /**
         * <p>The argument to apply to the WGHT tag for downloadable fonts
         * from font sources that have a WGHT tag.
         *
         * <p>Must be a string value, formatted to match the font variation settings dictionary.
         */
        public static final int fontVariationSettings = 2130903289;
        /**
         * <p>The font weight to fetch the XML-specified alternate font with.
         *
         * <p>Must be an integer value, such as "<code>100</code>".
         */
        public static final int fontWeight = 2130903290;
        /**
         * <p>The index of the font within the TrueType Collection (ttc) file. If the font file is not
         * in ttc format, do not add this tag, or explicitly set "ttcIndex=0"(default).
         *
         * <p>Must be an integer value, such as "<code>100</code>".
         */
        public static final int ttcIndex = 2130903659;
    }

    public static final class color {
        private color() {}

        public static final int notification_action_color_filter = 2131034269;

        public static final int notification_icon_bg_color = 2131034270;

        public static final int ripple_material_light = 2131034283;

        public static final int secondary_text_default_material_light = 2131034286;
    }

    public static final class dimen {
        private dimen() {}

        /** Horizontal padding
         *         material default for buttons in button bars.
         */
        public static final int compat_button_inset_horizontal_material = 2131099730;

        /** Vertical padding
         *         material default for buttons in button bars.
         */
        public static final int compat_button_inset_vertical_material = 2131099731;

        /** Horizontal padding
         *         material default for button text, combining with minWidth of ?attr/minWidth
         */
        public static final int compat_button_padding_horizontal_material = 2131099732;

        /** Vertical padding
         *         material default for button text, combining with minHeight of ?attr/minHeight
         */
        public static final int compat_button_padding_vertical_material = 2131099733;

        /** Control corner radius
         *         material default for buttons, FABs, etc.
         */
        public static final int compat_control_corner_material = 2131099734;

        public static final int compat_notification_large_icon_max_height = 2131099735;

        public static final int compat_notification_large_icon_max_width = 2131099736;

        /** Size of the actions in notification templates. */
        public static final int notification_action_icon_size = 2131099854;

        /** Size of the text in action Buttons in notifications. */
        public static final int notification_action_text_size = 2131099855;

        public static final int notification_big_circle_margin = 2131099856;

        /** Start inset of the notification, default for most textViews */
        public static final int notification_content_margin_start = 2131099857;

        public static final int notification_large_icon_height = 2131099858;

        /** Width size of large icon in the notification. */
        public static final int notification_large_icon_width = 2131099859;

        /** Top inset for the largest contentview's textView. */
        public static final int notification_main_column_padding_top = 2131099860;

        public static final int notification_media_narrow_margin = 2131099861;

        public static final int notification_right_icon_size = 2131099862;

        public static final int notification_right_side_padding_top = 2131099863;

        public static final int notification_small_icon_background_padding = 2131099864;

        /** Size of the large icon in notification templates. */
        public static final int notification_small_icon_size_as_large = 2131099865;

        /** Size of the text in notification templates. */
        public static final int notification_subtext_size = 2131099866;

        public static final int notification_top_pad = 2131099867;

        public static final int notification_top_pad_large_text = 2131099868;
    }

    public static final class drawable {
        private drawable() {}

        public static final int notification_action_background = 2131165351;

        public static final int notification_bg = 2131165352;

        public static final int notification_bg_low = 2131165353;

        public static final int notification_bg_low_normal = 2131165354;

        public static final int notification_bg_low_pressed = 2131165355;

        public static final int notification_bg_normal = 2131165356;

        public static final int notification_bg_normal_pressed = 2131165357;

        public static final int notification_icon_background = 2131165358;

        public static final int notification_template_icon_bg = 2131165359;

        public static final int notification_template_icon_low_bg = 2131165360;

        public static final int notification_tile_bg = 2131165361;

        public static final int notify_panel_notification_icon_bg = 2131165362;
    }

    public static final class id {
        private id() {}

        public static final int action_container = 2131230734;

        public static final int action_divider = 2131230736;

        public static final int action_image = 2131230738;

        public static final int action_text = 2131230746;

        public static final int actions = 2131230749;

        public static final int async = 2131230758;

        public static final int blocking = 2131230762;

        public static final int chronometer = 2131230787;

        public static final int forever = 2131230839;

        public static final int icon = 2131230848;

        public static final int icon_group = 2131230849;

        /** Used by text in Big content view. */
        public static final int info = 2131230856;

        public static final int italic = 2131230858;

        /** Used by text in Big content view. */
        public static final int line1 = 2131230882;

        public static final int line3 = 2131230883;

        /** Top level layout of notification. */
        public static final int notification_background = 2131230903;

        public static final int notification_main_column = 2131230904;

        public static final int notification_main_column_container = 2131230905;

        public static final int normal = 2131230902;

        public static final int right_icon = 2131230929;

        public static final int right_side = 2131230930;

        public static final int tag_transition_group = 2131230984;

        public static final int tag_unhandled_key_event_manager = 2131230985;

        public static final int tag_unhandled_key_listeners = 2131230986;

        public static final int text = 2131230987;

        public static final int text2 = 2131230988;

        public static final int time = 2131230997;

        public static final int title = 2131230998;
    }

    public static final class integer {
        private integer() {}

        public static final int status_bar_notification_info_maxnum = 2131296272;
    }

    public static final class layout {
        private layout() {}

        public static final int notification_action = 2131427395;

        public static final int notification_action_tombstone = 2131427396;

        public static final int notification_template_custom_big = 2131427403;

        public static final int notification_template_icon_group = 2131427404;

        public static final int notification_template_part_chronometer = 2131427408;

        public static final int notification_template_part_time = 2131427409;
    }

    public static final class string {
        private string() {}

        /** Default string for the expanded state case when we cannot show all of the notifications. */
        public static final int status_bar_notification_info_overflow = 2131689562;
    }

    public static final class style {
        private style() {}

        public static final int TextAppearance_Compat_Notification = 2131755290;

        public static final int TextAppearance_Compat_Notification_Info = 2131755291;

        public static final int TextAppearance_Compat_Notification_Line2 = 2131755293;

        public static final int TextAppearance_Compat_Notification_Time = 2131755296;

        public static final int TextAppearance_Compat_Notification_Title = 2131755298;

        public static final int Widget_Compat_NotificationActionContainer = 2131755465;

        public static final int Widget_Compat_NotificationActionText = 2131755466;
    }

    public static final class styleable {
        private styleable() {}

        /**
         * Attributes for a ColorStateListItem.
         */
        public static final int[] ColorStateListItem = {
            0x010101a5, 0x0101031f, 0x7f030027
        };
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#color}
         * attribute's value can be found in the {@link #ColorStateListItem} array.
         *
         * <p>May be a color value, in the form of "<code>#<i>rgb</i></code>",
         * "<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
         * "<code>#<i>aarrggbb</i></code>".
         */
        public static final int ColorStateListItem_android_color = 0;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#alpha}
         * attribute's value can be found in the {@link #ColorStateListItem} array.
         *
         * <p>May be a floating point value, such as "<code>1.2</code>".
         */
        public static final int ColorStateListItem_android_alpha = 1;
        /**
         * <p>This symbol is the offset where the {@code alpha}
         * attribute's value can be found in the {@link #ColorStateListItem} array.
         *
         * <p>May be a floating point value, such as "<code>1.2</code>".
         */
        public static final int ColorStateListItem_alpha = 2;
        /**
         * Attributes to set the <code>&lt;font&gt;</code> element.
         * Attributes for a FontFamilyFont.
         */
        public static final int[] FontFamilyFont = {
            0x01010532, 0x01010533, 0x0101053f, 0x0101056f,
            0x01010570, 0x7f0300f0, 0x7f0300f8, 0x7f0300f9,
            0x7f0300fa, 0x7f03026b
        };
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#font}
         * attribute's value can be found in the {@link #FontFamilyFont} array.
         *
         * <p>Must be a reference to another resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
         * or to a theme attribute in the form "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
         */
        public static final int FontFamilyFont_android_font = 0;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#fontStyle}
         * attribute's value can be found in the {@link #FontFamilyFont} array.
         *
         * <p>Must be one of the following constant values.</p>
         *
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
         * <tr><td><code>normal</code></td><td>0</td><td></td></tr>
         * <tr><td><code>italic</code></td><td>1</td><td></td></tr>
         * </table>
         */
        public static final int FontFamilyFont_android_fontStyle = 2;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#fontVariationSettings}
         * attribute's value can be found in the {@link #FontFamilyFont} array.
         *
         * <p>Must be a string value, which is a reference to a
         * String resource or explicit {@link String} constant.
         */
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#fontWeight}
         * attribute's value can be found in the {@link #FontFamilyFont} array.
         *
         * <p>Must be an integer value, such as "<code>100</code>".
         */
        public static final int FontFamilyFont_android_fontWeight = 1;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#ttcIndex}
         * attribute's value can be found in the {@link #FontFamilyFont} array.
         *
         * <p>Must be an integer value, such as "<code>100</code>".
         */
        public static final int FontFamilyFont_android_ttcIndex = 3;
        /**
         * <p>This symbol is the offset where the {@code font}
         * attribute's value can be found in the {@link #FontFamilyFont} array.
         *
         * <p>May be a fallback value for if the font could not be fetched.
         *
         * <p>Must be a reference to another resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
         * or to a theme attribute in the form "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
         */
        public static final int FontFamilyFont_font = 5;
        /**
         * <p>This symbol is the offset where the {@code fontStyle}
         * attribute's value can be found in the {@link #FontFamilyFont} array.
         *
         * <p>The desired font style for when fetching an XML-specified alternate
         * font.
         *
         * <p>Must be one of the following constant values.</p>
         *
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
         * <tr><td><code>normal</code></td><td>0</td><td></td></tr>
         * <tr><td><code>italic</code></td><td>1</td><td></td></tr>
         * </table>
         */
        public static final int FontFamilyFont_fontStyle = 6;
        /**
         * <p>This symbol is the offset where the {@code fontVariationSettings}
         * attribute's value can be found in the {@link #FontFamilyFont} array.
         *
         * <p>The argument to apply to the WGHT tag for downloadable fonts
         * from font sources that have a WGHT tag.
         *
         * <p>Must be a string value, formatted to match the font variation settings dictionary.
         */
        public static final int FontFamilyFont_fontVariationSettings = 7;
        /**
         * <p>This symbol is the offset where the {@code fontWeight}
         * attribute's value can be found in the {@link #FontFamilyFont} array.
         *
         * <p>The font weight to fetch the XML-specified alternate font with.
         *
         * <p>Must be an integer value, such as "<code>100</code>".
         */
        public static final int FontFamilyFont_fontWeight = 8;
        /**
         * <p>This symbol is the offset where the {@code ttcIndex}
         * attribute's value can be found in the {@link #FontFamilyFont} array.
         *
         * <p>The index of the font within the TrueType Collection (ttc) file. If the font file is not
         * in ttc format, do not add this tag, or explicitly set "ttcIndex=0"(default).
         *
         * <p>Must be an integer value, such as "<code>100</code>".
         */
        public static final int FontFamilyFont_ttcIndex = 9;
        /**
         * <p>Attributes which resolve the fonts according to downloadable
         * providers.
         */
        public static final int[] FontFamily = {
            0x7f0300f2, 0x7f0300f3, 0x7f0300f4, 0x7f0300f5,
            0x7f0300f6, 0x7f0300f7
        };
        /**
         * <p>This symbol is the offset where the {@code fontProviderAuthority}
         * attribute's value can be found in the {@link #FontFamily} array.
         *
         * <p>The content authority that the provider handles. Must be a valid content
         * authority specified in the implementation of the declared provider.
         *
         * <p>Must be a string value, which is a reference to a
         * String resource or explicit {@link String} constant.
         */
        public static final int FontFamily_fontProviderAuthority = 0;
        /**
         * <p>This symbol is the offset where the {@code fontProviderCerts}
         * attribute's value can be found in the {@link #FontFamily} array.
         *
         * <p>The sets of hashes for the signing certificate of the authorized provider. This
         * can be one array or multiple arrays.
         *
         * <p>Must be a string value, which is a reference to a
         * String resource or explicit {@link String} constant.
         */
        public static final int FontFamily_fontProviderCerts = 1;
        /**
         * <p>This symbol is the offset where the {@code fontProviderFetchStrategy}
         * attribute's value can be found in the {@link #FontFamily} array.
         *
         * <p>The strategy for loading when a font is marked as DOWNLOADABLE.
         * Denotes whether to load fonts in a blocking, async, or failure manner.
         *
         * <p>Must be a reference to another resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
         * or to a theme attribute in the form "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
         */
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        /**
         * <p>This symbol is the offset where the {@code fontProviderFetchTimeout}
         * attribute's value can be found in the {@link #FontFamily} array.
         *
         * <p>The maximum amount of time to wait for the font provider.
         *
         * <p>Must be an integer value, such as "<code>100</code>".
         */
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        /**
         * <p>This symbol is the offset where the {@code fontProviderPackage}
         * attribute's value can be found in the {@link #FontFamily} array.
         *
         * <p>The package for the provider which handles the request for a font.
         *
         * <p>Must be a string value, which is a reference to a
         * String resource or explicit {@link String} constant.
         */
        public static final int FontFamily_fontProviderPackage = 4;
        /**
         * <p>This symbol is the offset where the {@code fontProviderQuery}
         * attribute's value can be found in the {@link #FontFamily} array.
         *
         * <p>The query to be sent over to the provider.
         *
         * <p>Must be a string value, which is a reference to a
         * String resource or explicit {@link String} constant.
         */
        public static final int FontFamily_fontProviderQuery = 5;
        /**
         * Attributes for a GradientColor.
         */
        public static final int[] GradientColor = {
            0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2,
            0x010101a3, 0x010101a4, 0x01010201, 0x0101020b,
            0x01010510, 0x01010511, 0x01010512, 0x01010513
        };
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#startColor}
         * attribute's value can be found in the {@link #GradientColor} array.
         *
         * <p>Start color of the gradient.
         *
         * <p>May be a color value, in the form of "<code>#<i>rgb</i></code>",
         * "<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
         * "<code>#<i>aarrggbb</i></code>".
         */
        public static final int GradientColor_android_startColor = 0;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#endColor}
         * attribute's value can be found in the {@link #GradientColor} array.
         *
         * <p>End color of the gradient.
         *
         * <p>May be a color value, in the form of "<code>#<i>rgb</i></code>",
         * "<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
         * "<code>#<i>aarrggbb</i></code>".
         */
        public static final int GradientColor_android_endColor = 1;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#type}
         * attribute's value can be found in the {@link #GradientColor} array.
         *
         * <p>Must be one of the following constant values.</p>
         *
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
         * <tr><td><code>linear</code></td><td>0</td><td></td></tr>
         * <tr><td><code>radial</code></td><td>1</td><td></td></tr>
         * <tr><td><code>sweep</code></td><td>2</td><td></td></tr>
         * </table>
         */
        public static final int GradientColor_android_type = 2;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#centerX}
         * attribute's value can be found in the {@link #GradientColor} array.
         *
         * <p>May be a floating point value, such as "<code>1.2</code>".
         */
        public static final int GradientColor_android_centerX = 3;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#centerY}
         * attribute's value can be found in the {@link #GradientColor} array.
         *
         * <p>May be a floating point value, such as "<code>1.2</code>".
         */
        public static final int GradientColor_android_centerY = 4;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#gradientRadius}
         * attribute's value can be found in the {@link #GradientColor} array.
         *
         * <p>Must be a dimension value, which is a floating point number appended with a
         * unit such as "<code>14.5sp</code>".
         * Available units are: px (pixels), dp (density-independent pixels),
         * sp (scaled pixels based on preferred font size), in (inches), and
         * mm (millimeters).
         */
        public static final int GradientColor_android_gradientRadius = 5;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#tileMode}
         * attribute's value can be found in the {@link #GradientColor} array.
         *
         * <p>Must be one of the following constant values.</p>
         *
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
         * <tr><td><code>disabled</code></td><td>-1</td><td></td></tr>
         * <tr><td><code>clamp</code></td><td>0</td><td></td></tr>
         * <tr><td><code>repeat</code></td><td>1</td><td></td></tr>
         * <tr><td><code>mirror</code></td><td>2</td><td></td></tr>
         * </table>
         */
        public static final int GradientColor_android_tileMode = 6;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#centerColor}
         * attribute's value can be found in the {@link #GradientColor} array.
         *
         * <p>May be a color value, in the form of "<code>#<i>rgb</i></code>",
         * "<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
         * "<code>#<i>aarrggbb</i></code>".
         */
        public static final int GradientColor_android_centerColor = 7;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#startX}
         * attribute's value can be found in the {@link #GradientColor} array.
         *
         * <p>May be a floating point value, such as "<code>1.2</code>".
         */
        public static final int GradientColor_android_startX = 8;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#startY}
         * attribute's value can be found in the {@link #GradientColor} array.
         *
         * <p>May be a floating point value, such as "<code>1.2</code>".
         */
        public static final int GradientColor_android_startY = 9;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#endX}
         * attribute's value can be found in the {@link #GradientColor} array.
         *
         * <p>May be a floating point value, such as "<code>1.2</code>".
         */
        public static final int GradientColor_android_endX = 10;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#endY}
         * attribute's value can be found in the {@link #GradientColor} array.
         *
         * <p>May be a floating point value, such as "<code>1.2</code>".
         */
        public static final int GradientColor_android_endY = 11;
        /**
         * Attributes for a GradientColorItem.
         */
        public static final int[] GradientColorItem = {
            0x010101a5, 0x01010514
        };
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#color}
         * attribute's value can be found in the {@link #GradientColorItem} array.
         *
         * <p>May be a color value, in the form of "<code>#<i>rgb</i></code>",
         * "<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
         * "<code>#<i>aarrggbb</i></code>".
         */
        public static final int GradientColorItem_android_color = 0;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#offset}
         * attribute's value can be found in the {@link #GradientColorItem} array.
         *
         * <p>May be a floating point value, such as "<code>1.2</code>".
         */
        public static final int GradientColorItem_android_offset = 1;
    }
}
