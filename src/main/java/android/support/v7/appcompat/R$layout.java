/*
 * Maps each layout resource name to a fixed integer identifier through public static final
 * constants. The class has no methods and no mutable state, so callers only read its fields.
 */
package android.support.v7.appcompat;

/**
 * Being final with only a private constructor, the class cannot be subclassed or instantiated from
 * outside and serves purely as a holder of constants.
 */
public final class R$layout {
    /**
     * Each initializer is a constant expression, so Java inlines the value into any class that
     * reads it; changing a value here does not reach such callers until they are recompiled.
     * Values rise strictly from field to field, and no two are equal.
     */
    public static final int abc_action_bar_title_item = 2131296256;
    public static final int abc_action_bar_up_container = 2131296257;
    public static final int abc_action_menu_item_layout = 2131296258;
    public static final int abc_action_menu_layout = 2131296259;
    public static final int abc_action_mode_bar = 2131296260;
    public static final int abc_action_mode_close_item_material = 2131296261;
    public static final int abc_activity_chooser_view = 2131296262;
    public static final int abc_activity_chooser_view_list_item = 2131296263;
    public static final int abc_alert_dialog_button_bar_material = 2131296264;
    public static final int abc_alert_dialog_material = 2131296265;
    public static final int abc_alert_dialog_title_material = 2131296266;
    public static final int abc_dialog_title_material = 2131296267;
    public static final int abc_expanded_menu_layout = 2131296268;
    public static final int abc_list_menu_item_checkbox = 2131296269;
    public static final int abc_list_menu_item_icon = 2131296270;
    public static final int abc_list_menu_item_layout = 2131296271;
    public static final int abc_list_menu_item_radio = 2131296272;
    public static final int abc_popup_menu_header_item_layout = 2131296273;
    public static final int abc_popup_menu_item_layout = 2131296274;
    public static final int abc_screen_content_include = 2131296275;
    public static final int abc_screen_simple = 2131296276;
    public static final int abc_screen_simple_overlay_action_mode = 2131296277;
    public static final int abc_screen_toolbar = 2131296278;
    public static final int abc_search_dropdown_item_icons_2line = 2131296279;
    public static final int abc_search_view = 2131296280;
    public static final int abc_select_dialog_material = 2131296281;
    public static final int abc_tooltip = 2131296282;
    /**
     * The numbering jumps here from 2131296282 to 2131296474, so identifiers are not contiguous
     * and one must never be derived from another by adding an offset.
     */
    public static final int notification_action = 2131296474;
    public static final int notification_action_tombstone = 2131296475;
    public static final int notification_template_custom_big = 2131296482;
    public static final int notification_template_icon_group = 2131296483;
    public static final int notification_template_part_chronometer = 2131296487;
    public static final int notification_template_part_time = 2131296488;
    public static final int select_dialog_item_material = 2131296510;
    public static final int select_dialog_multichoice_material = 2131296511;
    public static final int select_dialog_singlechoice_material = 2131296512;
    public static final int support_simple_spinner_dropdown_item = 2131296534;

    /**
     * Private and empty, this constructor only blocks instantiation; the class itself never calls
     * it.
     */
    private R$layout() {
    }
}
