/*
 * Holds integer identifiers for layout resources as compile-time constants, covering action menu
 * and action mode pieces, screen templates, popup and list menu items, notification template
 * parts, and alert and select dialogs. Every value shares the upper half 0x7f0b, which differs
 * from the 0x7f07 of the drawable identifiers.
 */
package app.resources;

/**
 * Like the drawable constants, these literals are inlined into callers at compile time, so callers
 * must be recompiled after any value changes.
 */
public final class LayoutIds
{
	
	public static final int abc_action_menu_item_layout=0x7f0b0002;
	public static final int abc_action_menu_layout=0x7f0b0003;
	public static final int abc_action_mode_close_item_material=0x7f0b0005;
	public static final int abc_cascading_menu_item_layout=0x7f0b000b;
	public static final int abc_list_menu_item_layout=0x7f0b0010;
	public static final int abc_action_bar_up_container=0x7f0b0001;
	public static final int abc_action_mode_bar=0x7f0b0004;
	public static final int abc_search_dropdown_item_icons_2line=0x7f0b0018;
	public static final int abc_tooltip=0x7f0b001b;
	
	/**
	 * This value, 0x7f0b0025, and the spinner item at 0x7f0b007e lie outside the abc_ run, which
	 * spans 0x00 to 0x1b.
	 */
	public static final int custom_dialog=0x7f0b0025;
	
	public static final int abc_dialog_title_material=0x7f0b000c;
	
	public static final int abc_popup_menu_header_item_layout=0x7f0b0012;
	public static final int abc_popup_menu_item_layout=0x7f0b0013;
	public static final int support_simple_spinner_dropdown_item=0x7f0b007e;
	public static final int abc_expanded_menu_layout=0x7f0b000d;
	public static final int abc_list_menu_item_icon=0x7f0b000f;
	public static final int abc_action_bar_title_item=0x7f0b0000;
	public static final int abc_screen_content_include=0x7f0b0014;
	public static final int abc_screen_toolbar=0x7f0b0017;
	public static final int abc_screen_simple=0x7f0b0015;
	public static final int abc_screen_simple_overlay_action_mode=0x7f0b0016;
	/**
	 * The notification layouts use 0x65, 0x66, 0x6d, 0x6e, 0x72 and 0x73. These are not
	 * contiguous, so no identifier should be computed from another by adding an offset.
	 */
	public static final int notification_action=0x7f0b0065;
	public static final int notification_action_tombstone=0x7f0b0066;
	public static final int notification_template_custom_big=0x7f0b006d;
	public static final int notification_template_icon_group=0x7f0b006e;
	public static final int notification_template_part_chronometer=0x7f0b0072;
	public static final int notification_template_part_time=0x7f0b0073;
	public static final int abc_alert_dialog_title_material=0x7f0b000a;
	public static final int abc_alert_dialog_button_bar_material=0x7f0b0008;
	/**
	 * The three select-dialog item layouts are consecutive, 0x7a to 0x7c. The
	 * abc_select_dialog_material container, however, is far away at 0x1a.
	 */
	public static final int select_dialog_item_material=0x7f0b007a;
	public static final int select_dialog_multichoice_material=0x7f0b007b;
	public static final int select_dialog_singlechoice_material=0x7f0b007c;
	public static final int abc_select_dialog_material=0x7f0b001a;
	public static final int abc_search_view=0x7f0b0019;
	public static final int abc_alert_dialog_material=0x7f0b0009;
	public static final int abc_activity_chooser_view=0x7f0b0006;
	public static final int abc_activity_chooser_view_list_item=0x7f0b0007;
	public static final int abc_list_menu_item_checkbox=0x7f0b000e;
	public static final int abc_list_menu_item_radio=0x7f0b0011;
	
}
