/*
 * Renders an icon as an HTML i element whose class attribute is built from a glyph class name plus
 * optional size, fixed-width and animation modifier classes. The string constants supply glyph
 * class names for the constructor or setGlyph, and the int constants choose among the size and
 * animation classes that write knows. Four fields hold the state; setters change them freely and
 * write reads all four each time it runs, so whatever was set last is what appears in the markup.
 * write produces nothing unless NString.blank rejects the glyph. After the class attribute it
 * appends the strings from getAttributeSetters and getOnScripts before closing the tag.
 */
package valdetor.web.widgets;

import java.io.IOException;
import java.io.Writer;

import valdetor.util.NString;

/**
 * Widget that renders a FontAwesome icon.
 */
public class FontAwesome extends Image {
	// *************************************************************************
	// GLYPH CONSTANTS

	public static final String fa_500px = "fa-500px";
	/**
	 * The glyph constants are plain strings handed to the constructor or setGlyph. write copies
	 * the chosen one verbatim after the base class "fa ", so each value here already carries its
	 * own "fa-" prefix. For example, new FontAwesome(fa_adjust) renders class="fa fa-adjust",
	 * while passing a bare "adjust" instead would render class="fa adjust".
	 */
	public static final String fa_adjust = "fa-adjust";
	/**
	 * The value follows the constant name with underscores turned into hyphens. So fa_adn holds
	 * "fa-adn", and a multi-word name such as fa_align_center holds "fa-align-center".
	 */
	public static final String fa_adn = "fa-adn";
	public static final String fa_align_center = "fa-align-center";
	public static final String fa_align_justify = "fa-align-justify";
	public static final String fa_align_left = "fa-align-left";
	public static final String fa_align_right = "fa-align-right";
	public static final String fa_amazon = "fa-amazon";
	public static final String fa_ambulance = "fa-ambulance";
	public static final String fa_anchor = "fa-anchor";
	public static final String fa_android = "fa-android";
	public static final String fa_angellist = "fa-angellist";
	/**
	 * Words keep their order from identifier to class name, segment by segment.
	 * fa_angle_double_down becomes "fa-angle-double-down", which is what write places after the
	 * base class.
	 */
	public static final String fa_angle_double_down = "fa-angle-double-down";
	public static final String fa_angle_double_left = "fa-angle-double-left";
	public static final String fa_angle_double_right = "fa-angle-double-right";
	public static final String fa_angle_double_up = "fa-angle-double-up";
	public static final String fa_angle_down = "fa-angle-down";
	public static final String fa_angle_left = "fa-angle-left";
	public static final String fa_angle_right = "fa-angle-right";
	public static final String fa_angle_up = "fa-angle-up";
	public static final String fa_apple = "fa-apple";
	public static final String fa_archive = "fa-archive";
	public static final String fa_area_chart = "fa-area-chart";
	public static final String fa_arrow_circle_down = "fa-arrow-circle-down";
	public static final String fa_arrow_circle_left = "fa-arrow-circle-left";
	public static final String fa_arrow_circle_o_down = "fa-arrow-circle-o-down";
	public static final String fa_arrow_circle_o_left = "fa-arrow-circle-o-left";
	public static final String fa_arrow_circle_o_right = "fa-arrow-circle-o-right";
	public static final String fa_arrow_circle_o_up = "fa-arrow-circle-o-up";
	public static final String fa_arrow_circle_right = "fa-arrow-circle-right";
	public static final String fa_arrow_circle_up = "fa-arrow-circle-up";
	public static final String fa_arrow_down = "fa-arrow-down";
	public static final String fa_arrow_left = "fa-arrow-left";
	public static final String fa_arrow_right = "fa-arrow-right";
	public static final String fa_arrow_up = "fa-arrow-up";
	/**
	 * Entries run in alphabetical order of the identifier, with underscore sorting before letters.
	 * That is why fa_arrow_up precedes fa_arrows; a new constant belongs at the place its name
	 * sorts to.
	 */
	public static final String fa_arrows = "fa-arrows";
	public static final String fa_arrows_alt = "fa-arrows-alt";
	public static final String fa_arrows_h = "fa-arrows-h";
	public static final String fa_arrows_v = "fa-arrows-v";
	public static final String fa_asterisk = "fa-asterisk";
	public static final String fa_at = "fa-at";
	public static final String fa_automobile = "fa-automobile";
	public static final String fa_backward = "fa-backward";
	public static final String fa_balance_scale = "fa-balance-scale";
	public static final String fa_ban = "fa-ban";
	public static final String fa_bank = "fa-bank";
	public static final String fa_bar_chart = "fa-bar-chart";
	public static final String fa_bar_chart_o = "fa-bar-chart-o";
	public static final String fa_barcode = "fa-barcode";
	public static final String fa_bars = "fa-bars";
	/**
	 * Digits in a name stay in the string, so this constant renders the class fa-battery-0. The
	 * numbered entries sit beside word-named ones such as fa_battery_empty; all of them are
	 * distinct strings that write emits unchanged.
	 */
	public static final String fa_battery_0 = "fa-battery-0";
	public static final String fa_battery_1 = "fa-battery-1";
	public static final String fa_battery_2 = "fa-battery-2";
	public static final String fa_battery_3 = "fa-battery-3";
	public static final String fa_battery_4 = "fa-battery-4";
	public static final String fa_battery_empty = "fa-battery-empty";
	public static final String fa_battery_full = "fa-battery-full";
	public static final String fa_battery_half = "fa-battery-half";
	public static final String fa_battery_quarter = "fa-battery-quarter";
	public static final String fa_battery_three_quarters = "fa-battery-three-quarters";
	public static final String fa_bed = "fa-bed";
	public static final String fa_beer = "fa-beer";
	public static final String fa_behance = "fa-behance";
	public static final String fa_behance_square = "fa-behance-square";
	public static final String fa_bell = "fa-bell";
	public static final String fa_bell_o = "fa-bell-o";
	public static final String fa_bell_slash = "fa-bell-slash";
	public static final String fa_bell_slash_o = "fa-bell-slash-o";
	public static final String fa_bicycle = "fa-bicycle";
	public static final String fa_binoculars = "fa-binoculars";
	public static final String fa_birthday_cake = "fa-birthday-cake";
	public static final String fa_bitbucket = "fa-bitbucket";
	public static final String fa_bitbucket_square = "fa-bitbucket-square";
	public static final String fa_bitcoin = "fa-bitcoin";
	public static final String fa_black_tie = "fa-black-tie";
	public static final String fa_bold = "fa-bold";
	public static final String fa_bolt = "fa-bolt";
	public static final String fa_bomb = "fa-bomb";
	public static final String fa_book = "fa-book";
	public static final String fa_bookmark = "fa-bookmark";
	public static final String fa_bookmark_o = "fa-bookmark-o";
	public static final String fa_briefcase = "fa-briefcase";
	public static final String fa_btc = "fa-btc";
	public static final String fa_bug = "fa-bug";
	public static final String fa_building = "fa-building";
	public static final String fa_building_o = "fa-building-o";
	public static final String fa_bullhorn = "fa-bullhorn";
	public static final String fa_bullseye = "fa-bullseye";
	public static final String fa_bus = "fa-bus";
	public static final String fa_buysellads = "fa-buysellads";
	public static final String fa_cab = "fa-cab";
	public static final String fa_calculator = "fa-calculator";
	public static final String fa_calendar = "fa-calendar";
	public static final String fa_calendar_check_o = "fa-calendar-check-o";
	public static final String fa_calendar_minus_o = "fa-calendar-minus-o";
	public static final String fa_calendar_o = "fa-calendar-o";
	public static final String fa_calendar_plus_o = "fa-calendar-plus-o";
	public static final String fa_calendar_times_o = "fa-calendar-times-o";
	public static final String fa_camera = "fa-camera";
	public static final String fa_camera_retro = "fa-camera-retro";
	public static final String fa_car = "fa-car";
	public static final String fa_caret_down = "fa-caret-down";
	public static final String fa_caret_left = "fa-caret-left";
	public static final String fa_caret_right = "fa-caret-right";
	/**
	 * A longer name maps the same way. fa_caret_square_o_down holds "fa-caret-square-o-down", and
	 * the single-letter segment is copied as it stands.
	 */
	public static final String fa_caret_square_o_down = "fa-caret-square-o-down";
	public static final String fa_caret_square_o_left = "fa-caret-square-o-left";
	public static final String fa_caret_square_o_right = "fa-caret-square-o-right";
	public static final String fa_caret_square_o_up = "fa-caret-square-o-up";
	public static final String fa_caret_up = "fa-caret-up";
	public static final String fa_cart_arrow_down = "fa-cart-arrow-down";
	public static final String fa_cart_plus = "fa-cart-plus";
	public static final String fa_cc = "fa-cc";
	public static final String fa_cc_amex = "fa-cc-amex";
	public static final String fa_cc_diners_club = "fa-cc-diners-club";
	public static final String fa_cc_discover = "fa-cc-discover";
	public static final String fa_cc_jcb = "fa-cc-jcb";
	public static final String fa_cc_mastercard = "fa-cc-mastercard";
	public static final String fa_cc_paypal = "fa-cc-paypal";
	public static final String fa_cc_stripe = "fa-cc-stripe";
	public static final String fa_cc_visa = "fa-cc-visa";
	public static final String fa_certificate = "fa-certificate";
	public static final String fa_chain = "fa-chain";
	public static final String fa_chain_broken = "fa-chain-broken";
	public static final String fa_check = "fa-check";
	public static final String fa_check_circle = "fa-check-circle";
	public static final String fa_check_circle_o = "fa-check-circle-o";
	public static final String fa_check_square = "fa-check-square";
	public static final String fa_check_square_o = "fa-check-square-o";
	public static final String fa_chevron_circle_down = "fa-chevron-circle-down";
	public static final String fa_chevron_circle_left = "fa-chevron-circle-left";
	public static final String fa_chevron_circle_right = "fa-chevron-circle-right";
	public static final String fa_chevron_circle_up = "fa-chevron-circle-up";
	public static final String fa_chevron_down = "fa-chevron-down";
	public static final String fa_chevron_left = "fa-chevron-left";
	public static final String fa_chevron_right = "fa-chevron-right";
	public static final String fa_chevron_up = "fa-chevron-up";
	public static final String fa_child = "fa-child";
	public static final String fa_chrome = "fa-chrome";
	public static final String fa_circle = "fa-circle";
	public static final String fa_circle_o = "fa-circle-o";
	public static final String fa_circle_o_notch = "fa-circle-o-notch";
	public static final String fa_circle_thin = "fa-circle-thin";
	public static final String fa_clipboard = "fa-clipboard";
	public static final String fa_clock_o = "fa-clock-o";
	public static final String fa_clone = "fa-clone";
	public static final String fa_close = "fa-close";
	public static final String fa_cloud = "fa-cloud";
	public static final String fa_cloud_download = "fa-cloud-download";
	public static final String fa_cloud_upload = "fa-cloud-upload";
	public static final String fa_cny = "fa-cny";
	public static final String fa_code = "fa-code";
	public static final String fa_code_fork = "fa-code-fork";
	public static final String fa_codepen = "fa-codepen";
	public static final String fa_coffee = "fa-coffee";
	public static final String fa_cog = "fa-cog";
	public static final String fa_cogs = "fa-cogs";
	public static final String fa_columns = "fa-columns";
	public static final String fa_comment = "fa-comment";
	public static final String fa_comment_o = "fa-comment-o";
	public static final String fa_commenting = "fa-commenting";
	public static final String fa_commenting_o = "fa-commenting-o";
	public static final String fa_comments = "fa-comments";
	public static final String fa_comments_o = "fa-comments-o";
	public static final String fa_compass = "fa-compass";
	public static final String fa_compress = "fa-compress";
	public static final String fa_connectdevelop = "fa-connectdevelop";
	public static final String fa_contao = "fa-contao";
	public static final String fa_copy = "fa-copy";
	public static final String fa_copyright = "fa-copyright";
	public static final String fa_creative_commons = "fa-creative-commons";
	public static final String fa_credit_card = "fa-credit-card";
	public static final String fa_crop = "fa-crop";
	public static final String fa_crosshairs = "fa-crosshairs";
	public static final String fa_css3 = "fa-css3";
	public static final String fa_cube = "fa-cube";
	public static final String fa_cubes = "fa-cubes";
	public static final String fa_cut = "fa-cut";
	public static final String fa_cutlery = "fa-cutlery";
	public static final String fa_dashboard = "fa-dashboard";
	public static final String fa_dashcube = "fa-dashcube";
	public static final String fa_database = "fa-database";
	public static final String fa_dedent = "fa-dedent";
	public static final String fa_delicious = "fa-delicious";
	public static final String fa_desktop = "fa-desktop";
	public static final String fa_deviantart = "fa-deviantart";
	public static final String fa_diamond = "fa-diamond";
	public static final String fa_digg = "fa-digg";
	public static final String fa_dollar = "fa-dollar";
	public static final String fa_dot_circle_o = "fa-dot-circle-o";
	public static final String fa_download = "fa-download";
	public static final String fa_dribbble = "fa-dribbble";
	public static final String fa_dropbox = "fa-dropbox";
	public static final String fa_drupal = "fa-drupal";
	public static final String fa_edit = "fa-edit";
	public static final String fa_eject = "fa-eject";
	public static final String fa_ellipsis_h = "fa-ellipsis-h";
	public static final String fa_ellipsis_v = "fa-ellipsis-v";
	public static final String fa_empire = "fa-empire";
	public static final String fa_envelope = "fa-envelope";
	public static final String fa_envelope_o = "fa-envelope-o";
	public static final String fa_envelope_square = "fa-envelope-square";
	public static final String fa_eraser = "fa-eraser";
	public static final String fa_eur = "fa-eur";
	/**
	 * Two constants can differ only by a suffix, as fa_eur and fa_euro do here. They are separate
	 * strings, and write neither merges nor translates one into the other; picking either only
	 * changes the class text emitted.
	 */
	public static final String fa_euro = "fa-euro";
	public static final String fa_exchange = "fa-exchange";
	public static final String fa_exclamation = "fa-exclamation";
	public static final String fa_exclamation_circle = "fa-exclamation-circle";
	public static final String fa_exclamation_triangle = "fa-exclamation-triangle";
	public static final String fa_expand = "fa-expand";
	public static final String fa_expeditedssl = "fa-expeditedssl";
	public static final String fa_external_link = "fa-external-link";
	public static final String fa_external_link_square = "fa-external-link-square";
	public static final String fa_eye = "fa-eye";
	public static final String fa_eye_slash = "fa-eye-slash";
	public static final String fa_eyedropper = "fa-eyedropper";
	public static final String fa_facebook = "fa-facebook";
	public static final String fa_facebook_f = "fa-facebook-f";
	public static final String fa_facebook_official = "fa-facebook-official";
	public static final String fa_facebook_square = "fa-facebook-square";
	public static final String fa_fast_backward = "fa-fast-backward";
	public static final String fa_fast_forward = "fa-fast-forward";
	public static final String fa_fax = "fa-fax";
	public static final String fa_feed = "fa-feed";
	public static final String fa_female = "fa-female";
	public static final String fa_fighter_jet = "fa-fighter-jet";
	public static final String fa_file = "fa-file";
	public static final String fa_file_archive_o = "fa-file-archive-o";
	public static final String fa_file_audio_o = "fa-file-audio-o";
	public static final String fa_file_code_o = "fa-file-code-o";
	public static final String fa_file_excel_o = "fa-file-excel-o";
	public static final String fa_file_image_o = "fa-file-image-o";
	public static final String fa_file_movie_o = "fa-file-movie-o";
	public static final String fa_file_o = "fa-file-o";
	public static final String fa_file_pdf_o = "fa-file-pdf-o";
	public static final String fa_file_photo_o = "fa-file-photo-o";
	public static final String fa_file_picture_o = "fa-file-picture-o";
	public static final String fa_file_powerpoint_o = "fa-file-powerpoint-o";
	public static final String fa_file_sound_o = "fa-file-sound-o";
	public static final String fa_file_text = "fa-file-text";
	public static final String fa_file_text_o = "fa-file-text-o";
	public static final String fa_file_video_o = "fa-file-video-o";
	public static final String fa_file_word_o = "fa-file-word-o";
	public static final String fa_file_zip_o = "fa-file-zip-o";
	public static final String fa_files_o = "fa-files-o";
	public static final String fa_film = "fa-film";
	public static final String fa_filter = "fa-filter";
	public static final String fa_fire = "fa-fire";
	public static final String fa_fire_extinguisher = "fa-fire-extinguisher";
	public static final String fa_firefox = "fa-firefox";
	public static final String fa_flag = "fa-flag";
	public static final String fa_flag_checkered = "fa-flag-checkered";
	public static final String fa_flag_o = "fa-flag-o";
	public static final String fa_flash = "fa-flash";
	public static final String fa_flask = "fa-flask";
	public static final String fa_flickr = "fa-flickr";
	public static final String fa_floppy_o = "fa-floppy-o";
	public static final String fa_folder = "fa-folder";
	public static final String fa_folder_o = "fa-folder-o";
	public static final String fa_folder_open = "fa-folder-open";
	public static final String fa_folder_open_o = "fa-folder-open-o";
	public static final String fa_font = "fa-font";
	public static final String fa_fonticons = "fa-fonticons";
	public static final String fa_forumbee = "fa-forumbee";
	public static final String fa_forward = "fa-forward";
	public static final String fa_foursquare = "fa-foursquare";
	public static final String fa_frown_o = "fa-frown-o";
	public static final String fa_futbol_o = "fa-futbol-o";
	public static final String fa_gamepad = "fa-gamepad";
	public static final String fa_gavel = "fa-gavel";
	public static final String fa_gbp = "fa-gbp";
	public static final String fa_ge = "fa-ge";
	public static final String fa_gear = "fa-gear";
	public static final String fa_gears = "fa-gears";
	public static final String fa_genderless = "fa-genderless";
	public static final String fa_get_pocket = "fa-get-pocket";
	public static final String fa_gg = "fa-gg";
	public static final String fa_gg_circle = "fa-gg-circle";
	public static final String fa_gift = "fa-gift";
	public static final String fa_git = "fa-git";
	public static final String fa_git_square = "fa-git-square";
	public static final String fa_github = "fa-github";
	public static final String fa_github_alt = "fa-github-alt";
	public static final String fa_github_square = "fa-github-square";
	public static final String fa_gittip = "fa-gittip";
	public static final String fa_glass = "fa-glass";
	public static final String fa_globe = "fa-globe";
	public static final String fa_google = "fa-google";
	public static final String fa_google_plus = "fa-google-plus";
	public static final String fa_google_plus_square = "fa-google-plus-square";
	public static final String fa_google_wallet = "fa-google-wallet";
	public static final String fa_graduation_cap = "fa-graduation-cap";
	public static final String fa_gratipay = "fa-gratipay";
	public static final String fa_group = "fa-group";
	/**
	 * fa_h_square sorts ahead of fa_hacker_news because an underscore orders before a lowercase
	 * letter. The same rule places fa_i_cursor ahead of fa_ils below.
	 */
	public static final String fa_h_square = "fa-h-square";
	public static final String fa_hacker_news = "fa-hacker-news";
	public static final String fa_hand_grab_o = "fa-hand-grab-o";
	public static final String fa_hand_lizard_o = "fa-hand-lizard-o";
	public static final String fa_hand_o_down = "fa-hand-o-down";
	public static final String fa_hand_o_left = "fa-hand-o-left";
	public static final String fa_hand_o_right = "fa-hand-o-right";
	public static final String fa_hand_o_up = "fa-hand-o-up";
	public static final String fa_hand_paper_o = "fa-hand-paper-o";
	public static final String fa_hand_peace_o = "fa-hand-peace-o";
	public static final String fa_hand_pointer_o = "fa-hand-pointer-o";
	public static final String fa_hand_rock_o = "fa-hand-rock-o";
	public static final String fa_hand_scissors_o = "fa-hand-scissors-o";
	public static final String fa_hand_spock_o = "fa-hand-spock-o";
	public static final String fa_hand_stop_o = "fa-hand-stop-o";
	public static final String fa_hdd_o = "fa-hdd-o";
	public static final String fa_header = "fa-header";
	public static final String fa_headphones = "fa-headphones";
	public static final String fa_heart = "fa-heart";
	public static final String fa_heart_o = "fa-heart-o";
	public static final String fa_heartbeat = "fa-heartbeat";
	public static final String fa_history = "fa-history";
	public static final String fa_home = "fa-home";
	public static final String fa_hospital_o = "fa-hospital-o";
	public static final String fa_hotel = "fa-hotel";
	public static final String fa_hourglass = "fa-hourglass";
	public static final String fa_hourglass_1 = "fa-hourglass-1";
	public static final String fa_hourglass_2 = "fa-hourglass-2";
	public static final String fa_hourglass_3 = "fa-hourglass-3";
	public static final String fa_hourglass_end = "fa-hourglass-end";
	public static final String fa_hourglass_half = "fa-hourglass-half";
	public static final String fa_hourglass_o = "fa-hourglass-o";
	public static final String fa_hourglass_start = "fa-hourglass-start";
	public static final String fa_houzz = "fa-houzz";
	public static final String fa_html5 = "fa-html5";
	public static final String fa_i_cursor = "fa-i-cursor";
	public static final String fa_ils = "fa-ils";
	public static final String fa_image = "fa-image";
	public static final String fa_inbox = "fa-inbox";
	public static final String fa_indent = "fa-indent";
	public static final String fa_industry = "fa-industry";
	public static final String fa_info = "fa-info";
	public static final String fa_info_circle = "fa-info-circle";
	public static final String fa_inr = "fa-inr";
	public static final String fa_instagram = "fa-instagram";
	public static final String fa_institution = "fa-institution";
	public static final String fa_internet_explorer = "fa-internet-explorer";
	public static final String fa_intersex = "fa-intersex";
	public static final String fa_ioxhost = "fa-ioxhost";
	public static final String fa_italic = "fa-italic";
	public static final String fa_joomla = "fa-joomla";
	public static final String fa_jpy = "fa-jpy";
	public static final String fa_jsfiddle = "fa-jsfiddle";
	public static final String fa_key = "fa-key";
	public static final String fa_keyboard_o = "fa-keyboard-o";
	public static final String fa_krw = "fa-krw";
	public static final String fa_language = "fa-language";
	public static final String fa_laptop = "fa-laptop";
	public static final String fa_lastfm = "fa-lastfm";
	public static final String fa_lastfm_square = "fa-lastfm-square";
	public static final String fa_leaf = "fa-leaf";
	public static final String fa_leanpub = "fa-leanpub";
	public static final String fa_legal = "fa-legal";
	public static final String fa_lemon_o = "fa-lemon-o";
	public static final String fa_level_down = "fa-level-down";
	public static final String fa_level_up = "fa-level-up";
	/**
	 * fa_life_bouy and fa_life_buoy are both present as separate strings. Each is emitted exactly
	 * as spelled, so which one reaches the page depends only on the constant the caller picks.
	 */
	public static final String fa_life_bouy = "fa-life-bouy";
	public static final String fa_life_buoy = "fa-life-buoy";
	public static final String fa_life_ring = "fa-life-ring";
	public static final String fa_life_saver = "fa-life-saver";
	public static final String fa_lightbulb_o = "fa-lightbulb-o";
	public static final String fa_line_chart = "fa-line-chart";
	public static final String fa_link = "fa-link";
	public static final String fa_linkedin = "fa-linkedin";
	public static final String fa_linkedin_square = "fa-linkedin-square";
	public static final String fa_linux = "fa-linux";
	public static final String fa_list = "fa-list";
	public static final String fa_list_alt = "fa-list-alt";
	public static final String fa_list_ol = "fa-list-ol";
	public static final String fa_list_ul = "fa-list-ul";
	public static final String fa_location_arrow = "fa-location-arrow";
	public static final String fa_lock = "fa-lock";
	public static final String fa_long_arrow_down = "fa-long-arrow-down";
	public static final String fa_long_arrow_left = "fa-long-arrow-left";
	public static final String fa_long_arrow_right = "fa-long-arrow-right";
	public static final String fa_long_arrow_up = "fa-long-arrow-up";
	public static final String fa_magic = "fa-magic";
	public static final String fa_magnet = "fa-magnet";
	public static final String fa_mail_forward = "fa-mail-forward";
	public static final String fa_mail_reply = "fa-mail-reply";
	public static final String fa_mail_reply_all = "fa-mail-reply-all";
	public static final String fa_male = "fa-male";
	public static final String fa_map = "fa-map";
	public static final String fa_map_marker = "fa-map-marker";
	public static final String fa_map_o = "fa-map-o";
	public static final String fa_map_pin = "fa-map-pin";
	public static final String fa_map_signs = "fa-map-signs";
	public static final String fa_mars = "fa-mars";
	public static final String fa_mars_double = "fa-mars-double";
	public static final String fa_mars_stroke = "fa-mars-stroke";
	public static final String fa_mars_stroke_h = "fa-mars-stroke-h";
	public static final String fa_mars_stroke_v = "fa-mars-stroke-v";
	public static final String fa_maxcdn = "fa-maxcdn";
	public static final String fa_meanpath = "fa-meanpath";
	public static final String fa_medium = "fa-medium";
	public static final String fa_medkit = "fa-medkit";
	public static final String fa_meh_o = "fa-meh-o";
	public static final String fa_mercury = "fa-mercury";
	public static final String fa_microphone = "fa-microphone";
	public static final String fa_microphone_slash = "fa-microphone-slash";
	public static final String fa_minus = "fa-minus";
	public static final String fa_minus_circle = "fa-minus-circle";
	public static final String fa_minus_square = "fa-minus-square";
	public static final String fa_minus_square_o = "fa-minus-square-o";
	public static final String fa_mobile = "fa-mobile";
	public static final String fa_mobile_phone = "fa-mobile-phone";
	public static final String fa_money = "fa-money";
	public static final String fa_moon_o = "fa-moon-o";
	public static final String fa_mortar_board = "fa-mortar-board";
	public static final String fa_motorcycle = "fa-motorcycle";
	public static final String fa_mouse_pointer = "fa-mouse-pointer";
	public static final String fa_music = "fa-music";
	public static final String fa_navicon = "fa-navicon";
	public static final String fa_neuter = "fa-neuter";
	public static final String fa_newspaper_o = "fa-newspaper-o";
	public static final String fa_object_group = "fa-object-group";
	public static final String fa_object_ungroup = "fa-object-ungroup";
	public static final String fa_odnoklassniki = "fa-odnoklassniki";
	public static final String fa_odnoklassniki_square = "fa-odnoklassniki-square";
	public static final String fa_opencart = "fa-opencart";
	public static final String fa_openid = "fa-openid";
	public static final String fa_opera = "fa-opera";
	public static final String fa_optin_monster = "fa-optin-monster";
	public static final String fa_outdent = "fa-outdent";
	public static final String fa_pagelines = "fa-pagelines";
	public static final String fa_paint_brush = "fa-paint-brush";
	public static final String fa_paper_plane = "fa-paper-plane";
	public static final String fa_paper_plane_o = "fa-paper-plane-o";
	public static final String fa_paperclip = "fa-paperclip";
	public static final String fa_paragraph = "fa-paragraph";
	public static final String fa_paste = "fa-paste";
	public static final String fa_pause = "fa-pause";
	public static final String fa_paw = "fa-paw";
	public static final String fa_paypal = "fa-paypal";
	public static final String fa_pencil = "fa-pencil";
	public static final String fa_pencil_square = "fa-pencil-square";
	public static final String fa_pencil_square_o = "fa-pencil-square-o";
	public static final String fa_phone = "fa-phone";
	public static final String fa_phone_square = "fa-phone-square";
	public static final String fa_photo = "fa-photo";
	public static final String fa_picture_o = "fa-picture-o";
	public static final String fa_pie_chart = "fa-pie-chart";
	public static final String fa_pied_piper = "fa-pied-piper";
	public static final String fa_pied_piper_alt = "fa-pied-piper-alt";
	public static final String fa_pinterest = "fa-pinterest";
	public static final String fa_pinterest_p = "fa-pinterest-p";
	public static final String fa_pinterest_square = "fa-pinterest-square";
	public static final String fa_plane = "fa-plane";
	public static final String fa_play = "fa-play";
	public static final String fa_play_circle = "fa-play-circle";
	public static final String fa_play_circle_o = "fa-play-circle-o";
	public static final String fa_plug = "fa-plug";
	public static final String fa_plus = "fa-plus";
	public static final String fa_plus_circle = "fa-plus-circle";
	public static final String fa_plus_square = "fa-plus-square";
	public static final String fa_plus_square_o = "fa-plus-square-o";
	public static final String fa_power_off = "fa-power-off";
	public static final String fa_print = "fa-print";
	public static final String fa_puzzle_piece = "fa-puzzle-piece";
	public static final String fa_qq = "fa-qq";
	public static final String fa_qrcode = "fa-qrcode";
	public static final String fa_question = "fa-question";
	public static final String fa_question_circle = "fa-question-circle";
	public static final String fa_quote_left = "fa-quote-left";
	public static final String fa_quote_right = "fa-quote-right";
	public static final String fa_ra = "fa-ra";
	public static final String fa_random = "fa-random";
	public static final String fa_rebel = "fa-rebel";
	public static final String fa_recycle = "fa-recycle";
	public static final String fa_reddit = "fa-reddit";
	public static final String fa_reddit_square = "fa-reddit-square";
	public static final String fa_refresh = "fa-refresh";
	public static final String fa_registered = "fa-registered";
	public static final String fa_remove = "fa-remove";
	public static final String fa_renren = "fa-renren";
	public static final String fa_reorder = "fa-reorder";
	public static final String fa_repeat = "fa-repeat";
	public static final String fa_reply = "fa-reply";
	public static final String fa_reply_all = "fa-reply-all";
	public static final String fa_retweet = "fa-retweet";
	public static final String fa_rmb = "fa-rmb";
	public static final String fa_road = "fa-road";
	public static final String fa_rocket = "fa-rocket";
	public static final String fa_rotate_left = "fa-rotate-left";
	public static final String fa_rotate_right = "fa-rotate-right";
	public static final String fa_rouble = "fa-rouble";
	public static final String fa_rss = "fa-rss";
	public static final String fa_rss_square = "fa-rss-square";
	public static final String fa_rub = "fa-rub";
	public static final String fa_ruble = "fa-ruble";
	public static final String fa_rupee = "fa-rupee";
	public static final String fa_safari = "fa-safari";
	public static final String fa_save = "fa-save";
	public static final String fa_scissors = "fa-scissors";
	public static final String fa_search = "fa-search";
	public static final String fa_search_minus = "fa-search-minus";
	public static final String fa_search_plus = "fa-search-plus";
	public static final String fa_sellsy = "fa-sellsy";
	public static final String fa_send = "fa-send";
	public static final String fa_send_o = "fa-send-o";
	public static final String fa_server = "fa-server";
	public static final String fa_share = "fa-share";
	public static final String fa_share_alt = "fa-share-alt";
	public static final String fa_share_alt_square = "fa-share-alt-square";
	public static final String fa_share_square = "fa-share-square";
	public static final String fa_share_square_o = "fa-share-square-o";
	public static final String fa_shekel = "fa-shekel";
	public static final String fa_sheqel = "fa-sheqel";
	public static final String fa_shield = "fa-shield";
	public static final String fa_ship = "fa-ship";
	public static final String fa_shirtsinbulk = "fa-shirtsinbulk";
	public static final String fa_shopping_cart = "fa-shopping-cart";
	public static final String fa_sign_in = "fa-sign-in";
	public static final String fa_sign_out = "fa-sign-out";
	public static final String fa_signal = "fa-signal";
	public static final String fa_simplybuilt = "fa-simplybuilt";
	public static final String fa_sitemap = "fa-sitemap";
	public static final String fa_skyatlas = "fa-skyatlas";
	public static final String fa_skype = "fa-skype";
	public static final String fa_slack = "fa-slack";
	public static final String fa_sliders = "fa-sliders";
	public static final String fa_slideshare = "fa-slideshare";
	public static final String fa_smile_o = "fa-smile-o";
	public static final String fa_soccer_ball_o = "fa-soccer-ball-o";
	/**
	 * A bare name such as fa_sort and its longer relatives are independent values. Setting fa_sort
	 * renders class="fa fa-sort" with no extra segments appended by this class.
	 */
	public static final String fa_sort = "fa-sort";
	public static final String fa_sort_alpha_asc = "fa-sort-alpha-asc";
	public static final String fa_sort_alpha_desc = "fa-sort-alpha-desc";
	public static final String fa_sort_amount_asc = "fa-sort-amount-asc";
	public static final String fa_sort_amount_desc = "fa-sort-amount-desc";
	public static final String fa_sort_asc = "fa-sort-asc";
	public static final String fa_sort_desc = "fa-sort-desc";
	public static final String fa_sort_down = "fa-sort-down";
	public static final String fa_sort_numeric_asc = "fa-sort-numeric-asc";
	public static final String fa_sort_numeric_desc = "fa-sort-numeric-desc";
	public static final String fa_sort_up = "fa-sort-up";
	public static final String fa_soundcloud = "fa-soundcloud";
	public static final String fa_space_shuttle = "fa-space-shuttle";
	public static final String fa_spinner = "fa-spinner";
	public static final String fa_spoon = "fa-spoon";
	public static final String fa_spotify = "fa-spotify";
	public static final String fa_square = "fa-square";
	public static final String fa_square_o = "fa-square-o";
	public static final String fa_stack_exchange = "fa-stack-exchange";
	public static final String fa_stack_overflow = "fa-stack-overflow";
	public static final String fa_star = "fa-star";
	public static final String fa_star_half = "fa-star-half";
	public static final String fa_star_half_empty = "fa-star-half-empty";
	public static final String fa_star_half_full = "fa-star-half-full";
	public static final String fa_star_half_o = "fa-star-half-o";
	public static final String fa_star_o = "fa-star-o";
	public static final String fa_steam = "fa-steam";
	public static final String fa_steam_square = "fa-steam-square";
	public static final String fa_step_backward = "fa-step-backward";
	public static final String fa_step_forward = "fa-step-forward";
	public static final String fa_stethoscope = "fa-stethoscope";
	public static final String fa_sticky_note = "fa-sticky-note";
	public static final String fa_sticky_note_o = "fa-sticky-note-o";
	public static final String fa_stop = "fa-stop";
	public static final String fa_street_view = "fa-street-view";
	public static final String fa_strikethrough = "fa-strikethrough";
	public static final String fa_stumbleupon = "fa-stumbleupon";
	public static final String fa_stumbleupon_circle = "fa-stumbleupon-circle";
	public static final String fa_subscript = "fa-subscript";
	public static final String fa_subway = "fa-subway";
	public static final String fa_suitcase = "fa-suitcase";
	public static final String fa_sun_o = "fa-sun-o";
	public static final String fa_superscript = "fa-superscript";
	public static final String fa_support = "fa-support";
	public static final String fa_table = "fa-table";
	public static final String fa_tablet = "fa-tablet";
	public static final String fa_tachometer = "fa-tachometer";
	public static final String fa_tag = "fa-tag";
	public static final String fa_tags = "fa-tags";
	public static final String fa_tasks = "fa-tasks";
	public static final String fa_taxi = "fa-taxi";
	public static final String fa_television = "fa-television";
	public static final String fa_tencent_weibo = "fa-tencent-weibo";
	public static final String fa_terminal = "fa-terminal";
	public static final String fa_text_height = "fa-text-height";
	public static final String fa_text_width = "fa-text-width";
	public static final String fa_th = "fa-th";
	public static final String fa_th_large = "fa-th-large";
	public static final String fa_th_list = "fa-th-list";
	public static final String fa_thumb_tack = "fa-thumb-tack";
	public static final String fa_thumbs_down = "fa-thumbs-down";
	public static final String fa_thumbs_o_down = "fa-thumbs-o-down";
	public static final String fa_thumbs_o_up = "fa-thumbs-o-up";
	public static final String fa_thumbs_up = "fa-thumbs-up";
	public static final String fa_ticket = "fa-ticket";
	public static final String fa_times = "fa-times";
	public static final String fa_times_circle = "fa-times-circle";
	public static final String fa_times_circle_o = "fa-times-circle-o";
	public static final String fa_tint = "fa-tint";
	public static final String fa_toggle_down = "fa-toggle-down";
	public static final String fa_toggle_left = "fa-toggle-left";
	public static final String fa_toggle_off = "fa-toggle-off";
	public static final String fa_toggle_on = "fa-toggle-on";
	public static final String fa_toggle_right = "fa-toggle-right";
	public static final String fa_toggle_up = "fa-toggle-up";
	public static final String fa_trademark = "fa-trademark";
	public static final String fa_train = "fa-train";
	public static final String fa_transgender = "fa-transgender";
	public static final String fa_transgender_alt = "fa-transgender-alt";
	public static final String fa_trash = "fa-trash";
	public static final String fa_trash_o = "fa-trash-o";
	public static final String fa_tree = "fa-tree";
	public static final String fa_trello = "fa-trello";
	public static final String fa_tripadvisor = "fa-tripadvisor";
	public static final String fa_trophy = "fa-trophy";
	public static final String fa_truck = "fa-truck";
	public static final String fa_try = "fa-try";
	public static final String fa_tty = "fa-tty";
	public static final String fa_tumblr = "fa-tumblr";
	public static final String fa_tumblr_square = "fa-tumblr-square";
	public static final String fa_turkish_lira = "fa-turkish-lira";
	public static final String fa_tv = "fa-tv";
	public static final String fa_twitch = "fa-twitch";
	public static final String fa_twitter = "fa-twitter";
	public static final String fa_twitter_square = "fa-twitter-square";
	public static final String fa_umbrella = "fa-umbrella";
	public static final String fa_underline = "fa-underline";
	public static final String fa_undo = "fa-undo";
	public static final String fa_university = "fa-university";
	public static final String fa_unlink = "fa-unlink";
	public static final String fa_unlock = "fa-unlock";
	public static final String fa_unlock_alt = "fa-unlock-alt";
	public static final String fa_unsorted = "fa-unsorted";
	public static final String fa_upload = "fa-upload";
	public static final String fa_usd = "fa-usd";
	public static final String fa_user = "fa-user";
	public static final String fa_user_md = "fa-user-md";
	public static final String fa_user_plus = "fa-user-plus";
	public static final String fa_user_secret = "fa-user-secret";
	public static final String fa_user_times = "fa-user-times";
	public static final String fa_users = "fa-users";
	public static final String fa_venus = "fa-venus";
	public static final String fa_venus_double = "fa-venus-double";
	public static final String fa_venus_mars = "fa-venus-mars";
	public static final String fa_viacoin = "fa-viacoin";
	public static final String fa_video_camera = "fa-video-camera";
	public static final String fa_vimeo = "fa-vimeo";
	public static final String fa_vimeo_square = "fa-vimeo-square";
	public static final String fa_vine = "fa-vine";
	public static final String fa_vk = "fa-vk";
	public static final String fa_volume_down = "fa-volume-down";
	public static final String fa_volume_off = "fa-volume-off";
	public static final String fa_volume_up = "fa-volume-up";
	public static final String fa_warning = "fa-warning";
	public static final String fa_wechat = "fa-wechat";
	public static final String fa_weibo = "fa-weibo";
	public static final String fa_weixin = "fa-weixin";
	public static final String fa_whatsapp = "fa-whatsapp";
	public static final String fa_wheelchair = "fa-wheelchair";
	public static final String fa_wifi = "fa-wifi";
	public static final String fa_wikipedia_w = "fa-wikipedia-w";
	public static final String fa_windows = "fa-windows";
	public static final String fa_won = "fa-won";
	public static final String fa_wordpress = "fa-wordpress";
	public static final String fa_wrench = "fa-wrench";
	public static final String fa_xing = "fa-xing";
	public static final String fa_xing_square = "fa-xing-square";
	public static final String fa_y_combinator = "fa-y-combinator";
	public static final String fa_y_combinator_square = "fa-y-combinator-square";
	public static final String fa_yahoo = "fa-yahoo";
	public static final String fa_yc = "fa-yc";
	public static final String fa_yc_square = "fa-yc-square";
	public static final String fa_yelp = "fa-yelp";
	public static final String fa_yen = "fa-yen";
	public static final String fa_youtube = "fa-youtube";
	public static final String fa_youtube_play = "fa-youtube-play";
	/**
	 * Nothing in the class limits glyphs to this list. The constructor and setGlyph take any
	 * string, and write only tests it with NString.blank. A class name not listed here can still
	 * be passed in directly and will be written into the attribute as given.
	 */
	public static final String fa_youtube_square = "fa-youtube-square";

	// *************************************************************************
	// SIZE CONSTANTS - These determine the size of the font
	public static final int SIZE_NONE = 0;
	/**
	 * In write, SIZE_LG1 appends " fa-lg", giving for example class="fa fa-check fa-lg".
	 * SIZE_NONE, the field's default, matches no case and adds no size class.
	 */
	public static final int SIZE_LG1 = 1;
	/**
	 * From 2 through 5 the constant's value equals the multiplier in the emitted class.
	 * setSize(SIZE_LG4) makes write append " fa-4x", and setSize(SIZE_LG2) appends " fa-2x".
	 */
	public static final int SIZE_LG2 = 2; // 2x
	public static final int SIZE_LG3 = 3; // 3x
	public static final int SIZE_LG4 = 4; // 4x
	/**
	 * SIZE_LG5 is the top of the range write recognises. Any larger value, such as 6, falls
	 * through to the default branch and emits no size class, just as 0 does.
	 */
	public static final int SIZE_LG5 = 5; // 5x

	// *************************************************************************
	// ANIMATING THE WIDGET
	public static final int ANIMATION_NONE = 0;
	/**
	 * In write, this value appends " fa-spin" after any size and fixed-width classes.
	 */
	public static final int ANIMATION_ANIMATED = 1;
	/**
	 * This value appends " fa-pulse" instead. Because the animation choice is a single int, write
	 * can emit spin or pulse but never both in one tag.
	 */
	public static final int ANIMATION_PULSED = 2;

	// *************************************************************************
	// CLASS VARIABLES
	String strGlyph; // class name of the FontAwesome glyph
	/**
	 * Read only by write's first switch. Any int can be stored here because setSize does no range
	 * check, and values outside 1 to 5 produce no size class.
	 */
	int nSize = SIZE_NONE; // size of the font
	/**
	 * When true, write appends " fa-fw" after the size class and before any animation class. The
	 * default false leaves that class out.
	 */
	boolean bFixedWidth = false; // whether the icon is fixed-width
	/**
	 * Selects at most one animation class. The default ANIMATION_NONE adds nothing, so an icon
	 * built without calling setAnimated stays static.
	 */
	int nAnimated = ANIMATION_NONE;

	// *************************************************************************
	// PUBLIC CONSTRUCTOR
	public FontAwesome() {
		// The no-arg constructor leaves strGlyph at its default null, the size at SIZE_NONE, fixed
		// width off and no animation. A caller using it is expected to supply the glyph through
		// setGlyph before write; how write treats the still-null glyph is decided by
		// NString.blank.
		super();
	}

	/**
	 * Java inserts an implicit super() here, so Image's no-arg constructor runs for both
	 * constructors. The other fields keep their declared defaults, so new
	 * FontAwesome(FontAwesome.fa_check) renders plain class="fa fa-check" with no modifiers.
	 */
	public FontAwesome(String glyph) {
		// The glyph is stored as given, with no trimming or check against the constants. Only at
		// write time does NString.blank decide whether this value produces any output.
		strGlyph = glyph;
	}

	// *************************************************************************
	// PUBLIC METHODS
	public void setGlyph(String glyph) {
		// Replacing the glyph takes effect on the next write call. write reads the field every
		// time rather than keeping earlier markup, so the same widget can be written again with a
		// different icon.
		strGlyph = glyph;
	}

	public String getGlyph() {
		// Returns the stored string unchanged. This may be null when the no-arg constructor was
		// used and setGlyph has not been called since.
		return strGlyph;
	}

	public void setSize(int size) {
		// No range check is made. For example, setSize(7) is stored, and a later write adds no
		// size class, the same output as SIZE_NONE.
		nSize = size;
	}

	public int getSize() {
		// Returns the raw stored number. A value that write ignores, such as 7 or -1, comes back
		// exactly as it was set.
		return nSize;
	}

	public void setFixedWidth(boolean fixedWidth) {
		// This flag is independent of size and animation. write emits " fa-fw" whenever it is
		// true, whatever size class comes before it.
		bFixedWidth = fixedWidth;
	}

	public boolean getFixedWidth() {
		// Reports the current flag as last set, false unless setFixedWidth(true) has been called.
		return bFixedWidth;
	}

	public void setAnimated(int animated) {
		// Like setSize, this accepts any int. Only ANIMATION_ANIMATED (1) and ANIMATION_PULSED (2)
		// change what write emits; every other value leaves the tag static.
		nAnimated = animated;
	}

	public int getAnimated() {
		// Returns the raw stored value, including values write does not recognise.
		return nAnimated;
	}

	// *************************************************************************
	// PUBLIC OVERRIDDEN METHODS
	public void write(PageContext pageContext, Writer out) throws IOException {
		// Guard step: when NString.blank reports the glyph blank, write emits nothing at all.
		// There is no empty i tag, no attribute setters and no on-scripts, so a widget without a
		// usable glyph leaves no markup in the page.
		if (!NString.blank(strGlyph)) {
			// Opens the tag and the class attribute, with the base class "fa" always first and the
			// glyph string second. The attribute stays open while the modifier classes are added,
			// and is closed only after the animation class.
			out.write("<i class=\"fa " + strGlyph);
			// Each modifier written below starts with a space so the class names stay separate.
			// The order is fixed: glyph, then size, then fixed width, then animation.
			switch (nSize) {
			// Size 1 is the one case that emits a word class, fa-lg, rather than a numbered one.
			case SIZE_LG1:
				out.write(" fa-lg");
				break;
			case SIZE_LG2:
				out.write(" fa-2x");
				break;
			case SIZE_LG3:
				out.write(" fa-3x");
				break;
			case SIZE_LG4:
				out.write(" fa-4x");
				break;
			case SIZE_LG5:
				out.write(" fa-5x");
				break;
			// The default branch covers SIZE_NONE, negative numbers and anything above SIZE_LG5.
			// All of them add nothing to the class list.
			default:
				break;
			}
			// Written after the size class, so with size 2 and fixed width on, the attribute reads
			// class="fa fa-check fa-2x fa-fw".
			if (bFixedWidth) {
				out.write(" fa-fw");
			}
			// Chooses at most one animation class from nAnimated. Unknown values are skipped
			// rather than rejected, matching the size switch.
			switch (nAnimated) {
			case ANIMATION_ANIMATED:
				out.write(" fa-spin");
				break;
			case ANIMATION_PULSED:
				out.write(" fa-pulse");
				break;
			// Covers ANIMATION_NONE and any other value, leaving the class list as it stands.
			default:
				break;
			}
			// Closes the class attribute. Everything written after this point lies outside it, in
			// the rest of the opening tag.
			out.write("\"");
			// The returned text is written straight after the closing quote, and this method adds
			// no separating space of its own. Whatever getAttributeSetters returns lands inside
			// the opening tag exactly as returned.
			out.write(getAttributeSetters());
			// Written after the attribute setters, so the order of these two calls fixes the order
			// of their text within the tag.
			out.write(getOnScripts());
			// Closes the opening tag and ends the element at once with no content, then a newline.
			// Trace with glyph fa-spinner, size 3, fixed width on and animation 2: the output is
			// <i class="fa fa-spinner fa-3x fa-fw fa-pulse", then the two appended strings, then
			// ></i> and a newline. If the Writer throws an IOException partway, it propagates to
			// the caller after part of the tag may already have been written.
			out.write("></i>\n");
		}
	}

	/**
	 * The body is empty and the PageContext argument is unused. Calling post therefore has no
	 * effect on this widget, and write needs no follow-up step to complete its output.
	 */
	public void post(PageContext pageContext) {
	}
}
