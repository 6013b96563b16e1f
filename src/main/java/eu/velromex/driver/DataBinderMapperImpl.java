/*
 * Maps this module's Android layout resource ids to the binding classes that bind them, and
 * answers two reverse lookups: view tag to layout id, and variable id to variable name. A binding
 * request goes from getDataBinder through INTERNAL_LAYOUT_ID_LOOKUP, which turns an R.layout id
 * into an internal number from 1 to 69. That number picks one of two switch methods, which checks
 * the root view's tag before building the binding. All tables are static, filled once in static
 * initializers and only read afterwards. collectDependencies names the other mappers that cover
 * layouts this one does not know.
 */
package eu.velromex.driver;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import eu.velromex.driver.databinding.ActivityFlavorPickBindingImpl;
import eu.velromex.driver.databinding.DialogAppMenuBindingImpl;
import eu.velromex.driver.databinding.DialogBadGpsBindingImpl;
import eu.velromex.driver.databinding.DialogBlockBindingImpl;
import eu.velromex.driver.databinding.FragmentAccountBindingImpl;
import eu.velromex.driver.databinding.FragmentAddBankAccountBindingImpl;
import eu.velromex.driver.databinding.FragmentAddCardBindingImpl;
import eu.velromex.driver.databinding.FragmentAddCompanyBindingImpl;
import eu.velromex.driver.databinding.FragmentBlockedClientsBindingImpl;
import eu.velromex.driver.databinding.FragmentCampaignsBindingImpl;
import eu.velromex.driver.databinding.FragmentCardOilDetailsBindingImpl;
import eu.velromex.driver.databinding.FragmentCardOilPaymentBindingImpl;
import eu.velromex.driver.databinding.FragmentCardOilStartBindingImpl;
import eu.velromex.driver.databinding.FragmentChangePassBindingImpl;
import eu.velromex.driver.databinding.FragmentCompanyRegistrationBindingImpl;
import eu.velromex.driver.databinding.FragmentDebugBindingImpl;
import eu.velromex.driver.databinding.FragmentDeveloperBindingImpl;
import eu.velromex.driver.databinding.FragmentDispatchBindingImpl;
import eu.velromex.driver.databinding.FragmentDispatchRegistrationBindingImpl;
import eu.velromex.driver.databinding.FragmentDocumentsBindingImpl;
import eu.velromex.driver.databinding.FragmentDriverInfoRegistrationBindingImpl;
import eu.velromex.driver.databinding.FragmentEnterSmsBindingImpl;
import eu.velromex.driver.databinding.FragmentFeedbackBindingImpl;
import eu.velromex.driver.databinding.FragmentFlavorPickBindingImpl;
import eu.velromex.driver.databinding.FragmentFlavorPickBindingLandImpl;
import eu.velromex.driver.databinding.FragmentIncomingTransfersBindingImpl;
import eu.velromex.driver.databinding.FragmentLoginBindingImpl;
import eu.velromex.driver.databinding.FragmentMapBindingImpl;
import eu.velromex.driver.databinding.FragmentMyTransfersBindingImpl;
import eu.velromex.driver.databinding.FragmentNotificationsHistoryBindingImpl;
import eu.velromex.driver.databinding.FragmentOrderHistoryDetailsBindingImpl;
import eu.velromex.driver.databinding.FragmentOrdersHistoryBindingImpl;
import eu.velromex.driver.databinding.FragmentPartnersBindingImpl;
import eu.velromex.driver.databinding.FragmentPhoneRegisterBindingImpl;
import eu.velromex.driver.databinding.FragmentPickMapAddressBindingImpl;
import eu.velromex.driver.databinding.FragmentPrivacyPolicyBindingImpl;
import eu.velromex.driver.databinding.FragmentReferralBindingImpl;
import eu.velromex.driver.databinding.FragmentRevenuesBindingImpl;
import eu.velromex.driver.databinding.FragmentRevenuesHistoryBindingImpl;
import eu.velromex.driver.databinding.FragmentScanRsCompanyDocsBindingImpl;
import eu.velromex.driver.databinding.FragmentScanRsDriverDocsBindingImpl;
import eu.velromex.driver.databinding.FragmentScanRsVehicleDocsBindingImpl;
import eu.velromex.driver.databinding.FragmentScanRsVehiclePhotosBindingImpl;
import eu.velromex.driver.databinding.FragmentScanTaxiDispatchDocsBindingImpl;
import eu.velromex.driver.databinding.FragmentScanTaxiDriverDocsBindingImpl;
import eu.velromex.driver.databinding.FragmentScanTaxiLicensesDocsBindingImpl;
import eu.velromex.driver.databinding.FragmentScanTaxiVehicleDocsBindingImpl;
import eu.velromex.driver.databinding.FragmentScanTaxiVehiclePhotosBindingImpl;
import eu.velromex.driver.databinding.FragmentServiceTypeBindingImpl;
import eu.velromex.driver.databinding.FragmentSettlementsBindingImpl;
import eu.velromex.driver.databinding.FragmentSubscriptionPaymentBindingImpl;
import eu.velromex.driver.databinding.FragmentSubscriptionsBindingImpl;
import eu.velromex.driver.databinding.FragmentTermsAndConditionsBindingImpl;
import eu.velromex.driver.databinding.FragmentTotalizatorBindingImpl;
import eu.velromex.driver.databinding.FragmentTotalizerBindingImpl;
import eu.velromex.driver.databinding.FragmentTransferDetailsBindingImpl;
import eu.velromex.driver.databinding.FragmentTransferVehicleDetailsBindingImpl;
import eu.velromex.driver.databinding.FragmentTransfersBindingImpl;
import eu.velromex.driver.databinding.FragmentTransfersHistoryBindingImpl;
import eu.velromex.driver.databinding.FragmentTutorialPageBindingImpl;
import eu.velromex.driver.databinding.FragmentVehicleRegistrationBindingImpl;
import eu.velromex.driver.databinding.FragmentWelcomeBindingImpl;
import eu.velromex.driver.databinding.FullPageErrorLayoutBindingImpl;
import eu.velromex.driver.databinding.OrderBottomSheetBindingImpl;
import eu.velromex.driver.databinding.OrderCancelReasonItemBindingImpl;
import eu.velromex.driver.databinding.TransferDetailsPlaceholderBindingImpl;
import eu.velromex.driver.databinding.TransferItemBindingImpl;
import eu.velromex.driver.databinding.TransferListItemPlaceholderBindingImpl;
import eu.velromex.driver.databinding.TransferTripLayoutBindingImpl;
import eu.velromex.driver.databinding.TransferTripLayoutPlaceholderBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state, so any number of instances behave the same, and each call to a lookup
 * method depends only on its arguments and the static tables. Every binding request builds a fresh
 * binding object; nothing is cached or reused between calls. A layout id this class does not know
 * gives null or 0 rather than an exception, so a caller can fall back to another mapper.
 * Exceptions are thrown only for a known layout whose root view carries a missing or mismatched
 * tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal layout numbers run from 1 to 69 with no gaps and no repeats, and 0 is never used.
   * Zero is kept free on purpose: the lookup in getDataBinder reads 0 as "not one of this module's
   * layouts". The value also decides which switch method handles the layout. 1 to 50 go to
   * internalGetViewDataBinding0 and 51 to 69 go to internalGetViewDataBinding1. A new constant
   * therefore needs a unique positive value and a matching case in the method its value selects.
   */
  private static final int LAYOUT_ACTIVITYFLAVORPICK = 1;

  private static final int LAYOUT_DIALOGAPPMENU = 2;

  private static final int LAYOUT_DIALOGBADGPS = 3;

  private static final int LAYOUT_DIALOGBLOCK = 4;

  private static final int LAYOUT_FRAGMENTACCOUNT = 5;

  private static final int LAYOUT_FRAGMENTADDBANKACCOUNT = 6;

  private static final int LAYOUT_FRAGMENTADDCARD = 7;

  private static final int LAYOUT_FRAGMENTADDCOMPANY = 8;

  private static final int LAYOUT_FRAGMENTBLOCKEDCLIENTS = 9;

  private static final int LAYOUT_FRAGMENTCAMPAIGNS = 10;

  private static final int LAYOUT_FRAGMENTCARDOILDETAILS = 11;

  private static final int LAYOUT_FRAGMENTCARDOILPAYMENT = 12;

  private static final int LAYOUT_FRAGMENTCARDOILSTART = 13;

  private static final int LAYOUT_FRAGMENTCHANGEPASS = 14;

  private static final int LAYOUT_FRAGMENTCOMPANYREGISTRATION = 15;

  private static final int LAYOUT_FRAGMENTDEBUG = 16;

  private static final int LAYOUT_FRAGMENTDEVELOPER = 17;

  private static final int LAYOUT_FRAGMENTDISPATCH = 18;

  private static final int LAYOUT_FRAGMENTDISPATCHREGISTRATION = 19;

  private static final int LAYOUT_FRAGMENTDOCUMENTS = 20;

  private static final int LAYOUT_FRAGMENTDRIVERINFOREGISTRATION = 21;

  private static final int LAYOUT_FRAGMENTENTERSMS = 22;

  private static final int LAYOUT_FRAGMENTFEEDBACK = 23;

  /**
   * One internal number serves two layout variants: the switch case for 24 accepts both a
   * landscape tag and a default tag and builds a different binding class for each.
   */
  private static final int LAYOUT_FRAGMENTFLAVORPICK = 24;

  private static final int LAYOUT_FRAGMENTINCOMINGTRANSFERS = 25;

  private static final int LAYOUT_FRAGMENTLOGIN = 26;

  private static final int LAYOUT_FRAGMENTMAP = 27;

  private static final int LAYOUT_FRAGMENTMYTRANSFERS = 28;

  private static final int LAYOUT_FRAGMENTNOTIFICATIONSHISTORY = 29;

  private static final int LAYOUT_FRAGMENTORDERHISTORYDETAILS = 30;

  private static final int LAYOUT_FRAGMENTORDERSHISTORY = 31;

  private static final int LAYOUT_FRAGMENTPARTNERS = 32;

  private static final int LAYOUT_FRAGMENTPHONEREGISTER = 33;

  private static final int LAYOUT_FRAGMENTPICKMAPADDRESS = 34;

  private static final int LAYOUT_FRAGMENTPRIVACYPOLICY = 35;

  private static final int LAYOUT_FRAGMENTREFERRAL = 36;

  private static final int LAYOUT_FRAGMENTREVENUES = 37;

  private static final int LAYOUT_FRAGMENTREVENUESHISTORY = 38;

  private static final int LAYOUT_FRAGMENTSCANRSCOMPANYDOCS = 39;

  private static final int LAYOUT_FRAGMENTSCANRSDRIVERDOCS = 40;

  private static final int LAYOUT_FRAGMENTSCANRSVEHICLEDOCS = 41;

  private static final int LAYOUT_FRAGMENTSCANRSVEHICLEPHOTOS = 42;

  private static final int LAYOUT_FRAGMENTSCANTAXIDISPATCHDOCS = 43;

  private static final int LAYOUT_FRAGMENTSCANTAXIDRIVERDOCS = 44;

  private static final int LAYOUT_FRAGMENTSCANTAXIVEHICLEDOCS = 45;

  private static final int LAYOUT_FRAGMENTSCANTAXIVEHICLEPHOTOS = 46;

  private static final int LAYOUT_FRAGMENTSERVICETYPE = 47;

  private static final int LAYOUT_FRAGMENTSETTLEMENTS = 48;

  private static final int LAYOUT_FRAGMENTSUBSCRIPTIONPAYMENT = 49;

  /**
   * Value 50 is the highest number routed to internalGetViewDataBinding0, because (50 - 1) / 50 =
   * 0. Any constant above it belongs in the second switch method.
   */
  private static final int LAYOUT_FRAGMENTSUBSCRIPTIONS = 50;

  /**
   * Value 51 is the first number routed to internalGetViewDataBinding1, because (51 - 1) / 50 = 1.
   */
  private static final int LAYOUT_FRAGMENTTERMSANDCONDITIONS = 51;

  private static final int LAYOUT_FRAGMENTTOTALIZER = 52;

  private static final int LAYOUT_FRAGMENTTRANSFERDETAILS = 53;

  /**
   * The values 54, 55 and 56 are declared out of numeric order. Only the number matters, because
   * the switch cases match by value and not by declaration order. 53 (transfer_details), 54
   * (transfer_vehicle_details) and 55 (transfers) follow the alphabetical order of the layout
   * names, since '_' sorts before 's'.
   */
  private static final int LAYOUT_FRAGMENTTRANSFERS = 55;

  private static final int LAYOUT_FRAGMENTTRANSFERSHISTORY = 56;

  /**
   * Declared after 55 and 56 but numbered 54, so it still falls in the range 51 to 100 handled by
   * internalGetViewDataBinding1.
   */
  private static final int LAYOUT_FRAGMENTTRANSFERVEHICLEDETAILS = 54;

  private static final int LAYOUT_FRAGMENTTUTORIALPAGE = 57;

  private static final int LAYOUT_FRAGMENTVEHICLEREGISTRATION = 58;

  private static final int LAYOUT_FRAGMENTWELCOME = 59;

  private static final int LAYOUT_FULLPAGEERRORLAYOUT = 60;

  private static final int LAYOUT_ORDERBOTTOMSHEET = 61;

  private static final int LAYOUT_ORDERCANCELREASONITEM = 62;

  private static final int LAYOUT_TRANSFERDETAILSPLACEHOLDER = 63;

  private static final int LAYOUT_TRANSFERITEM = 64;

  private static final int LAYOUT_TRANSFERLISTITEMPLACEHOLDER = 65;

  private static final int LAYOUT_TRANSFERTRIPLAYOUT = 66;

  private static final int LAYOUT_TRANSFERTRIPLAYOUTPLACEHOLDER = 67;

  /**
   * Numbers 1 to 67 follow the alphabetical order of the layout names, but 68 and 69 fall outside
   * it. fragment_totalizator would sort just before fragment_totalizer (52). Both values are still
   * below 101, so they stay in the second switch method.
   */
  private static final int LAYOUT_FRAGMENTTOTALIZATOR = 68;

  private static final int LAYOUT_FRAGMENTSCANTAXILICENSESDOCS = 69;

  /**
   * Translates an R.layout id into the internal number above. SparseIntArray.get returns 0 for a
   * missing key, which is why no constant may be 0. The constructor argument is only an initial
   * size; the array grows as entries are put, and it holds 69 after the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(67);

  static {
    // Runs once when this class is initialized, before any lookup method can read the table. Each
    // of the 69 layout constants is put exactly once, keyed by the R.layout id, so every internal
    // number from 1 to 69 is reachable.
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.driver.R.layout.activity_flavor_pick, LAYOUT_ACTIVITYFLAVORPICK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.driver.R.layout.dialog_app_menu, LAYOUT_DIALOGAPPMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.driver.R.layout.dialog_bad_gps, LAYOUT_DIALOGBADGPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.driver.R.layout.dialog_block, LAYOUT_DIALOGBLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.driver.R.layout.fragment_account, LAYOUT_FRAGMENTACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.driver.R.layout.fragment_add_bank_account, LAYOUT_FRAGMENTADDBANKACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.driver.R.layout.fragment_add_card, LAYOUT_FRAGMENTADDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.driver.R.layout.fragment_add_company, LAYOUT_FRAGMENTADDCOMPANY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.driver.R.layout.fragment_blocked_clients, LAYOUT_FRAGMENTBLOCKEDCLIENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.driver.R.layout.fragment_campaigns, LAYOUT_FRAGMENTCAMPAIGNS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.driver.R.layout.fragment_card_oil_details, LAYOUT_FRAGMENTCARDOILDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.driver.R.layout.fragment_card_oil_payment, LAYOUT_FRAGMENTCARDOILPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.driver.R.layout.fragment_card_oil_start, LAYOUT_FRAGMENTCARDOILSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.driver.R.layout.fragment_change_pass, LAYOUT_FRAGMENTCHANGEPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.driver.R.layout.fragment_company_registration, LAYOUT_FRAGMENTCOMPANYREGISTRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.driver.R.layout.fragment_debug, LAYOUT_FRAGMENTDEBUG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.driver.R.layout.fragment_developer, LAYOUT_FRAGMENTDEVELOPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.driver.R.layout.fragment_dispatch, LAYOUT_FRAGMENTDISPATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.driver.R.layout.fragment_dispatch_registration, LAYOUT_FRAGMENTDISPATCHREGISTRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.driver.R.layout.fragment_documents, LAYOUT_FRAGMENTDOCUMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.driver.R.layout.fragment_driver_info_registration, LAYOUT_FRAGMENTDRIVERINFOREGISTRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.driver.R.layout.fragment_enter_sms, LAYOUT_FRAGMENTENTERSMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.driver.R.layout.fragment_feedback, LAYOUT_FRAGMENTFEEDBACK);
    // Only one entry exists for fragment_flavor_pick even though two tags exist for it. Both
    // variants share the same R.layout id, and the tag check in the switch tells them apart.
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.driver.R.layout.fragment_flavor_pick, LAYOUT_FRAGMENTFLAVORPICK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.driver.R.layout.fragment_incoming_transfers, LAYOUT_FRAGMENTINCOMINGTRANSFERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.driver.R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.driver.R.layout.fragment_map, LAYOUT_FRAGMENTMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.driver.R.layout.fragment_my_transfers, LAYOUT_FRAGMENTMYTRANSFERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.driver.R.layout.fragment_notifications_history, LAYOUT_FRAGMENTNOTIFICATIONSHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.driver.R.layout.fragment_order_history_details, LAYOUT_FRAGMENTORDERHISTORYDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.driver.R.layout.fragment_orders_history, LAYOUT_FRAGMENTORDERSHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.driver.R.layout.fragment_partners, LAYOUT_FRAGMENTPARTNERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.driver.R.layout.fragment_phone_register, LAYOUT_FRAGMENTPHONEREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.driver.R.layout.fragment_pick_map_address, LAYOUT_FRAGMENTPICKMAPADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.driver.R.layout.fragment_privacy_policy, LAYOUT_FRAGMENTPRIVACYPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.driver.R.layout.fragment_referral, LAYOUT_FRAGMENTREFERRAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.driver.R.layout.fragment_revenues, LAYOUT_FRAGMENTREVENUES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.driver.R.layout.fragment_revenues_history, LAYOUT_FRAGMENTREVENUESHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.driver.R.layout.fragment_scan_rs_company_docs, LAYOUT_FRAGMENTSCANRSCOMPANYDOCS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.driver.R.layout.fragment_scan_rs_driver_docs, LAYOUT_FRAGMENTSCANRSDRIVERDOCS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.driver.R.layout.fragment_scan_rs_vehicle_docs, LAYOUT_FRAGMENTSCANRSVEHICLEDOCS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.driver.R.layout.fragment_scan_rs_vehicle_photos, LAYOUT_FRAGMENTSCANRSVEHICLEPHOTOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.driver.R.layout.fragment_scan_taxi_dispatch_docs, LAYOUT_FRAGMENTSCANTAXIDISPATCHDOCS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.driver.R.layout.fragment_scan_taxi_driver_docs, LAYOUT_FRAGMENTSCANTAXIDRIVERDOCS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.driver.R.layout.fragment_scan_taxi_vehicle_docs, LAYOUT_FRAGMENTSCANTAXIVEHICLEDOCS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.driver.R.layout.fragment_scan_taxi_vehicle_photos, LAYOUT_FRAGMENTSCANTAXIVEHICLEPHOTOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.driver.R.layout.fragment_service_type, LAYOUT_FRAGMENTSERVICETYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.driver.R.layout.fragment_settlements, LAYOUT_FRAGMENTSETTLEMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.driver.R.layout.fragment_subscription_payment, LAYOUT_FRAGMENTSUBSCRIPTIONPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.driver.R.layout.fragment_subscriptions, LAYOUT_FRAGMENTSUBSCRIPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.driver.R.layout.fragment_terms_and_conditions, LAYOUT_FRAGMENTTERMSANDCONDITIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.driver.R.layout.fragment_totalizer, LAYOUT_FRAGMENTTOTALIZER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.driver.R.layout.fragment_transfer_details, LAYOUT_FRAGMENTTRANSFERDETAILS);
    // Maps to 54, which lies between the neighbouring entries 53 and 55 in value even though its
    // constant was declared after them.
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.driver.R.layout.fragment_transfer_vehicle_details, LAYOUT_FRAGMENTTRANSFERVEHICLEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.driver.R.layout.fragment_transfers, LAYOUT_FRAGMENTTRANSFERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.driver.R.layout.fragment_transfers_history, LAYOUT_FRAGMENTTRANSFERSHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.driver.R.layout.fragment_tutorial_page, LAYOUT_FRAGMENTTUTORIALPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.driver.R.layout.fragment_vehicle_registration, LAYOUT_FRAGMENTVEHICLEREGISTRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.driver.R.layout.fragment_welcome, LAYOUT_FRAGMENTWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.driver.R.layout.full_page_error_layout, LAYOUT_FULLPAGEERRORLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.driver.R.layout.order_bottom_sheet, LAYOUT_ORDERBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.driver.R.layout.order_cancel_reason_item, LAYOUT_ORDERCANCELREASONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.driver.R.layout.transfer_details_placeholder, LAYOUT_TRANSFERDETAILSPLACEHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.driver.R.layout.transfer_item, LAYOUT_TRANSFERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.driver.R.layout.transfer_list_item_placeholder, LAYOUT_TRANSFERLISTITEMPLACEHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.driver.R.layout.transfer_trip_layout, LAYOUT_TRANSFERTRIPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.driver.R.layout.transfer_trip_layout_placeholder, LAYOUT_TRANSFERTRIPLAYOUTPLACEHOLDER);
    // The last two entries, 68 and 69, are both handled by internalGetViewDataBinding1, since (68
    // - 1) / 50 and (69 - 1) / 50 both equal 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.driver.R.layout.fragment_totalizator, LAYOUT_FRAGMENTTOTALIZATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.driver.R.layout.fragment_scan_taxi_licenses_docs, LAYOUT_FRAGMENTSCANTAXILICENSESDOCS);
  }

  /**
   * Builds the binding for internal numbers 1 to 50. getDataBinder calls it only after confirming
   * that the tag is non-null. For each case the view's tag must equal the exact string for that
   * layout, otherwise an IllegalArgumentException is thrown. A number with no case here, such as
   * 51, falls through to the final null. component and view are passed unchanged to the binding's
   * constructor.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // The switch has one case per value from 1 to 50 and no default. An unmatched value skips to
    // the return after the switch.
    switch(internalId) {
      // Example: a view inflated from R.layout.activity_flavor_pick has internal number 1, so it
      // lands here. With tag "layout/activity_flavor_pick_0" it gets an
      // ActivityFlavorPickBindingImpl.
      case  LAYOUT_ACTIVITYFLAVORPICK: {
        // The literal is the receiver of equals, so a tag that is not a String simply compares
        // unequal. Such a tag then reaches the throw below rather than failing with a cast error.
        if ("layout/activity_flavor_pick_0".equals(tag)) {
          return new ActivityFlavorPickBindingImpl(component, view);
        }
        // The layout id said this layout, but the view's tag names something else, so the view and
        // layout do not match. The message includes the received tag via string concatenation to
        // show which layout the view came from.
        throw new IllegalArgumentException("The tag for activity_flavor_pick is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGAPPMENU: {
        if ("layout/dialog_app_menu_0".equals(tag)) {
          return new DialogAppMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_app_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGBADGPS: {
        if ("layout/dialog_bad_gps_0".equals(tag)) {
          return new DialogBadGpsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_bad_gps is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGBLOCK: {
        if ("layout/dialog_block_0".equals(tag)) {
          return new DialogBlockBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_block is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACCOUNT: {
        if ("layout/fragment_account_0".equals(tag)) {
          return new FragmentAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDBANKACCOUNT: {
        if ("layout/fragment_add_bank_account_0".equals(tag)) {
          return new FragmentAddBankAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_bank_account is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDCARD: {
        if ("layout/fragment_add_card_0".equals(tag)) {
          return new FragmentAddCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_card is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDCOMPANY: {
        if ("layout/fragment_add_company_0".equals(tag)) {
          return new FragmentAddCompanyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_company is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBLOCKEDCLIENTS: {
        if ("layout/fragment_blocked_clients_0".equals(tag)) {
          return new FragmentBlockedClientsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_blocked_clients is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCAMPAIGNS: {
        if ("layout/fragment_campaigns_0".equals(tag)) {
          return new FragmentCampaignsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_campaigns is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCARDOILDETAILS: {
        if ("layout/fragment_card_oil_details_0".equals(tag)) {
          return new FragmentCardOilDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_card_oil_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCARDOILPAYMENT: {
        if ("layout/fragment_card_oil_payment_0".equals(tag)) {
          return new FragmentCardOilPaymentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_card_oil_payment is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCARDOILSTART: {
        if ("layout/fragment_card_oil_start_0".equals(tag)) {
          return new FragmentCardOilStartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_card_oil_start is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHANGEPASS: {
        if ("layout/fragment_change_pass_0".equals(tag)) {
          return new FragmentChangePassBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_change_pass is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOMPANYREGISTRATION: {
        if ("layout/fragment_company_registration_0".equals(tag)) {
          return new FragmentCompanyRegistrationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_company_registration is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEBUG: {
        if ("layout/fragment_debug_0".equals(tag)) {
          return new FragmentDebugBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_debug is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEVELOPER: {
        if ("layout/fragment_developer_0".equals(tag)) {
          return new FragmentDeveloperBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_developer is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDISPATCH: {
        if ("layout/fragment_dispatch_0".equals(tag)) {
          return new FragmentDispatchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dispatch is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDISPATCHREGISTRATION: {
        if ("layout/fragment_dispatch_registration_0".equals(tag)) {
          return new FragmentDispatchRegistrationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dispatch_registration is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDOCUMENTS: {
        if ("layout/fragment_documents_0".equals(tag)) {
          return new FragmentDocumentsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_documents is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDRIVERINFOREGISTRATION: {
        if ("layout/fragment_driver_info_registration_0".equals(tag)) {
          return new FragmentDriverInfoRegistrationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_driver_info_registration is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTENTERSMS: {
        if ("layout/fragment_enter_sms_0".equals(tag)) {
          return new FragmentEnterSmsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_enter_sms is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFEEDBACK: {
        if ("layout/fragment_feedback_0".equals(tag)) {
          return new FragmentFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_feedback is invalid. Received: " + tag);
      }
      // The only case with two accepted tags. The string under layout-land selects
      // FragmentFlavorPickBindingLandImpl, and the default string selects
      // FragmentFlavorPickBindingImpl, both for the same internal number 24.
      case  LAYOUT_FRAGMENTFLAVORPICK: {
        // The "layout-land/" prefix names the landscape resource directory. A view inflated from
        // the landscape file carries this tag and needs its own binding class.
        if ("layout-land/fragment_flavor_pick_0".equals(tag)) {
          return new FragmentFlavorPickBindingLandImpl(component, view);
        }
        // Checked second, but the two strings differ, so the order of the two checks does not
        // change which class is built.
        if ("layout/fragment_flavor_pick_0".equals(tag)) {
          return new FragmentFlavorPickBindingImpl(component, view);
        }
        // Reached when the tag matches neither variant, for example a tag from a different layout.
        throw new IllegalArgumentException("The tag for fragment_flavor_pick is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINCOMINGTRANSFERS: {
        if ("layout/fragment_incoming_transfers_0".equals(tag)) {
          return new FragmentIncomingTransfersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_incoming_transfers is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGIN: {
        if ("layout/fragment_login_0".equals(tag)) {
          return new FragmentLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAP: {
        if ("layout/fragment_map_0".equals(tag)) {
          return new FragmentMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_map is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYTRANSFERS: {
        if ("layout/fragment_my_transfers_0".equals(tag)) {
          return new FragmentMyTransfersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_transfers is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOTIFICATIONSHISTORY: {
        if ("layout/fragment_notifications_history_0".equals(tag)) {
          return new FragmentNotificationsHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notifications_history is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTORDERHISTORYDETAILS: {
        if ("layout/fragment_order_history_details_0".equals(tag)) {
          return new FragmentOrderHistoryDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_order_history_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTORDERSHISTORY: {
        if ("layout/fragment_orders_history_0".equals(tag)) {
          return new FragmentOrdersHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_orders_history is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPARTNERS: {
        if ("layout/fragment_partners_0".equals(tag)) {
          return new FragmentPartnersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_partners is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPHONEREGISTER: {
        if ("layout/fragment_phone_register_0".equals(tag)) {
          return new FragmentPhoneRegisterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_phone_register is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPICKMAPADDRESS: {
        if ("layout/fragment_pick_map_address_0".equals(tag)) {
          return new FragmentPickMapAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pick_map_address is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRIVACYPOLICY: {
        if ("layout/fragment_privacy_policy_0".equals(tag)) {
          return new FragmentPrivacyPolicyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_privacy_policy is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREFERRAL: {
        if ("layout/fragment_referral_0".equals(tag)) {
          return new FragmentReferralBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_referral is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREVENUES: {
        if ("layout/fragment_revenues_0".equals(tag)) {
          return new FragmentRevenuesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_revenues is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREVENUESHISTORY: {
        if ("layout/fragment_revenues_history_0".equals(tag)) {
          return new FragmentRevenuesHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_revenues_history is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSCANRSCOMPANYDOCS: {
        if ("layout/fragment_scan_rs_company_docs_0".equals(tag)) {
          return new FragmentScanRsCompanyDocsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_scan_rs_company_docs is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSCANRSDRIVERDOCS: {
        if ("layout/fragment_scan_rs_driver_docs_0".equals(tag)) {
          return new FragmentScanRsDriverDocsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_scan_rs_driver_docs is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSCANRSVEHICLEDOCS: {
        if ("layout/fragment_scan_rs_vehicle_docs_0".equals(tag)) {
          return new FragmentScanRsVehicleDocsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_scan_rs_vehicle_docs is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSCANRSVEHICLEPHOTOS: {
        if ("layout/fragment_scan_rs_vehicle_photos_0".equals(tag)) {
          return new FragmentScanRsVehiclePhotosBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_scan_rs_vehicle_photos is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSCANTAXIDISPATCHDOCS: {
        if ("layout/fragment_scan_taxi_dispatch_docs_0".equals(tag)) {
          return new FragmentScanTaxiDispatchDocsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_scan_taxi_dispatch_docs is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSCANTAXIDRIVERDOCS: {
        if ("layout/fragment_scan_taxi_driver_docs_0".equals(tag)) {
          return new FragmentScanTaxiDriverDocsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_scan_taxi_driver_docs is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSCANTAXIVEHICLEDOCS: {
        if ("layout/fragment_scan_taxi_vehicle_docs_0".equals(tag)) {
          return new FragmentScanTaxiVehicleDocsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_scan_taxi_vehicle_docs is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSCANTAXIVEHICLEPHOTOS: {
        if ("layout/fragment_scan_taxi_vehicle_photos_0".equals(tag)) {
          return new FragmentScanTaxiVehiclePhotosBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_scan_taxi_vehicle_photos is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSERVICETYPE: {
        if ("layout/fragment_service_type_0".equals(tag)) {
          return new FragmentServiceTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_service_type is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETTLEMENTS: {
        if ("layout/fragment_settlements_0".equals(tag)) {
          return new FragmentSettlementsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settlements is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUBSCRIPTIONPAYMENT: {
        if ("layout/fragment_subscription_payment_0".equals(tag)) {
          return new FragmentSubscriptionPaymentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_subscription_payment is invalid. Received: " + tag);
      }
      // Value 50 is the last case in this method; 51 and above are handled by
      // internalGetViewDataBinding1.
      case  LAYOUT_FRAGMENTSUBSCRIPTIONS: {
        if ("layout/fragment_subscriptions_0".equals(tag)) {
          return new FragmentSubscriptionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_subscriptions is invalid. Received: " + tag);
      }
    }
    // Reached only for a number outside 1 to 50. getDataBinder never sends such a number here,
    // because of the (n - 1) / 50 grouping.
    return null;
  }

  /**
   * Builds the binding for internal numbers 51 to 69, with the same tag rule as
   * internalGetViewDataBinding0: an exact string match or an IllegalArgumentException. Each call
   * returns a new binding object.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Cases appear in the order 51 to 53, then 54, then 55 upward, matched by value regardless of
    // how the constants were declared.
    switch(internalId) {
      // Example: R.layout.fragment_terms_and_conditions maps to 51, so getDataBinder computes (51
      // - 1) / 50 = 1 and calls this method, which starts here.
      case  LAYOUT_FRAGMENTTERMSANDCONDITIONS: {
        if ("layout/fragment_terms_and_conditions_0".equals(tag)) {
          return new FragmentTermsAndConditionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_terms_and_conditions is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTOTALIZER: {
        if ("layout/fragment_totalizer_0".equals(tag)) {
          return new FragmentTotalizerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_totalizer is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTRANSFERDETAILS: {
        if ("layout/fragment_transfer_details_0".equals(tag)) {
          return new FragmentTransferDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_transfer_details is invalid. Received: " + tag);
      }
      // Internal number 54. Its case sits in numeric position here, before 55 and 56, even though
      // its constant was declared after them.
      case  LAYOUT_FRAGMENTTRANSFERVEHICLEDETAILS: {
        if ("layout/fragment_transfer_vehicle_details_0".equals(tag)) {
          return new FragmentTransferVehicleDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_transfer_vehicle_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTRANSFERS: {
        if ("layout/fragment_transfers_0".equals(tag)) {
          return new FragmentTransfersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_transfers is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTRANSFERSHISTORY: {
        if ("layout/fragment_transfers_history_0".equals(tag)) {
          return new FragmentTransfersHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_transfers_history is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTUTORIALPAGE: {
        if ("layout/fragment_tutorial_page_0".equals(tag)) {
          return new FragmentTutorialPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tutorial_page is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVEHICLEREGISTRATION: {
        if ("layout/fragment_vehicle_registration_0".equals(tag)) {
          return new FragmentVehicleRegistrationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vehicle_registration is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWELCOME: {
        if ("layout/fragment_welcome_0".equals(tag)) {
          return new FragmentWelcomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_welcome is invalid. Received: " + tag);
      }
      case  LAYOUT_FULLPAGEERRORLAYOUT: {
        if ("layout/full_page_error_layout_0".equals(tag)) {
          return new FullPageErrorLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for full_page_error_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERBOTTOMSHEET: {
        if ("layout/order_bottom_sheet_0".equals(tag)) {
          return new OrderBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERCANCELREASONITEM: {
        if ("layout/order_cancel_reason_item_0".equals(tag)) {
          return new OrderCancelReasonItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_cancel_reason_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSFERDETAILSPLACEHOLDER: {
        if ("layout/transfer_details_placeholder_0".equals(tag)) {
          return new TransferDetailsPlaceholderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for transfer_details_placeholder is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSFERITEM: {
        if ("layout/transfer_item_0".equals(tag)) {
          return new TransferItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for transfer_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSFERLISTITEMPLACEHOLDER: {
        if ("layout/transfer_list_item_placeholder_0".equals(tag)) {
          return new TransferListItemPlaceholderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for transfer_list_item_placeholder is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSFERTRIPLAYOUT: {
        if ("layout/transfer_trip_layout_0".equals(tag)) {
          return new TransferTripLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for transfer_trip_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSFERTRIPLAYOUTPLACEHOLDER: {
        if ("layout/transfer_trip_layout_placeholder_0".equals(tag)) {
          return new TransferTripLayoutPlaceholderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for transfer_trip_layout_placeholder is invalid. Received: " + tag);
      }
      // Internal number 68, one of the two values outside the alphabetical run. (68 - 1) / 50 = 1
      // still routes it here.
      case  LAYOUT_FRAGMENTTOTALIZATOR: {
        if ("layout/fragment_totalizator_0".equals(tag)) {
          return new FragmentTotalizatorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_totalizator is invalid. Received: " + tag);
      }
      // Internal number 69, the highest value in use. The second group could take up to number 100
      // before a third method would be needed.
      case  LAYOUT_FRAGMENTSCANTAXILICENSESDOCS: {
        if ("layout/fragment_scan_taxi_licenses_docs_0".equals(tag)) {
          return new FragmentScanTaxiLicensesDocsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_scan_taxi_licenses_docs is invalid. Received: " + tag);
      }
    }
    // Reached only for a number with no case here. With the current table, getDataBinder sends
    // only 51 to 69, and each has a case.
    return null;
  }

  /**
   * Main entry: given an R.layout id and the inflated root view, returns that layout's binding, or
   * null when the layout does not belong to this module. It translates the id, requires a tag on
   * the view, picks the switch method by group, and lets that method verify the tag and construct
   * the binding. Null tags raise a RuntimeException here, and mismatched tags raise an
   * IllegalArgumentException in the switch method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get gives 0 for an unknown layout id; otherwise it gives a number from 1 to
    // 69.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A result of 0 means the layout is not in this module's table, so the method skips to the
    // final null rather than throwing.
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts. A view from an unrelated layout may have no tag
      // without causing an error.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root view has no tag cannot be checked against the expected string,
        // so the request fails here before any binding is built.
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split into groups of 50 per lookup method
      switch ((localizedLayoutId - 1) / 50) {
        // Example: internal number 24 gives (24 - 1) / 50 = 0 and comes here. Number 50 gives 49 /
        // 50 = 0, the last value for this case. Subtracting 1 first keeps 50 in group 0; plain 50
        // / 50 would send it to group 1.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Example: 59 for fragment_welcome gives (59 - 1) / 50 = 1, and 100 would still give 1. A
        // number of 101 or more would give 2, match neither case and reach the final null.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Returned for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP, and for any group number
    // without a case.
    return null;
  }

  /**
   * Variant for a binding made from several root views. It returns null for an empty or null array
   * and for unknown layouts. For a known layout it only requires the first view to have a tag,
   * throwing otherwise, and then also returns null. So no input yields a binding from this method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first, so views[0] below is only read when the array has at least one element.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view overload: 0 for unknown layout ids.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other elements of the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here.
    return null;
  }

  /**
   * Reverse lookup from a view tag string to an R.layout id. Returns 0 for a null tag or an
   * unknown tag. Example: both "layout/fragment_flavor_pick_0" and
   * "layout-land/fragment_flavor_pick_0" return R.layout.fragment_flavor_pick. The first call
   * initializes InnerLayoutIdLookup and fills its map.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null is handled before the map lookup, so a null key is never looked up.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a tag not in the table, such as a tag from another module's
    // layout.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check prevents a NullPointerException when unboxing the Integer into the int
    // result.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Reverse lookup from a variable id to its name. Example: 5 returns "mapViewModel" and 0 returns
   * "_all". Ids outside 0 to 11 return null, since SparseArray.get gives null for a missing key.
   * The first call initializes InnerBrLookup.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The result is handed back unchanged, so a caller must be ready for null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers this module relies on for layouts and variables it does not declare itself:
   * the base adapters mapper and eu.velromex.library's mapper. Each call creates new instances and a
   * new list. The capacity of 2 matches the two entries added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new eu.velromex.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested so that its static block runs only on the first read of sKeys from convertBrIdToString,
   * not when the outer class loads. Java initializes a nested class on first use, so the table is
   * built at most once.
   */
  private static class InnerBrLookup {
    /**
     * The initial size of 12 equals the twelve ids, 0 to 11, that the static block puts.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(12);

    static {
      // Ids run from 0 to 11 without gaps. Ids 1 to 11 follow the alphabetical order of their
      // names, and 0 carries the name "_all".
      sKeys.put(0, "_all");
      sKeys.put(1, "destination");
      sKeys.put(2, "distance");
      sKeys.put(3, "duration");
      sKeys.put(4, "mainViewModel");
      sKeys.put(5, "mapViewModel");
      sKeys.put(6, "numPadListener");
      sKeys.put(7, "pickup");
      sKeys.put(8, "pinCode");
      sKeys.put(9, "regViewModel");
      sKeys.put(10, "viewModel");
      sKeys.put(11, "viewModl");
    }
  }

  /**
   * Nested like InnerBrLookup, so the 70 tag entries are built only when getLayoutId first reads
   * sKeys. Its keys are the same tag strings the switch methods compare against, so a tag accepted
   * there also resolves here.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The table holds 70 entries: one per internal layout number plus a second tag for
     * fragment_flavor_pick. The initial capacity is only a sizing hint for the HashMap.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(68);

    static {
      // Each key is a tag string and each value is the R.layout id, the reverse of what
      // INTERNAL_LAYOUT_ID_LOOKUP and the switch methods use.
      sKeys.put("layout/activity_flavor_pick_0", eu.velromex.driver.R.layout.activity_flavor_pick);
      sKeys.put("layout/dialog_app_menu_0", eu.velromex.driver.R.layout.dialog_app_menu);
      sKeys.put("layout/dialog_bad_gps_0", eu.velromex.driver.R.layout.dialog_bad_gps);
      sKeys.put("layout/dialog_block_0", eu.velromex.driver.R.layout.dialog_block);
      sKeys.put("layout/fragment_account_0", eu.velromex.driver.R.layout.fragment_account);
      sKeys.put("layout/fragment_add_bank_account_0", eu.velromex.driver.R.layout.fragment_add_bank_account);
      sKeys.put("layout/fragment_add_card_0", eu.velromex.driver.R.layout.fragment_add_card);
      sKeys.put("layout/fragment_add_company_0", eu.velromex.driver.R.layout.fragment_add_company);
      sKeys.put("layout/fragment_blocked_clients_0", eu.velromex.driver.R.layout.fragment_blocked_clients);
      sKeys.put("layout/fragment_campaigns_0", eu.velromex.driver.R.layout.fragment_campaigns);
      sKeys.put("layout/fragment_card_oil_details_0", eu.velromex.driver.R.layout.fragment_card_oil_details);
      sKeys.put("layout/fragment_card_oil_payment_0", eu.velromex.driver.R.layout.fragment_card_oil_payment);
      sKeys.put("layout/fragment_card_oil_start_0", eu.velromex.driver.R.layout.fragment_card_oil_start);
      sKeys.put("layout/fragment_change_pass_0", eu.velromex.driver.R.layout.fragment_change_pass);
      sKeys.put("layout/fragment_company_registration_0", eu.velromex.driver.R.layout.fragment_company_registration);
      sKeys.put("layout/fragment_debug_0", eu.velromex.driver.R.layout.fragment_debug);
      sKeys.put("layout/fragment_developer_0", eu.velromex.driver.R.layout.fragment_developer);
      sKeys.put("layout/fragment_dispatch_0", eu.velromex.driver.R.layout.fragment_dispatch);
      sKeys.put("layout/fragment_dispatch_registration_0", eu.velromex.driver.R.layout.fragment_dispatch_registration);
      sKeys.put("layout/fragment_documents_0", eu.velromex.driver.R.layout.fragment_documents);
      sKeys.put("layout/fragment_driver_info_registration_0", eu.velromex.driver.R.layout.fragment_driver_info_registration);
      sKeys.put("layout/fragment_enter_sms_0", eu.velromex.driver.R.layout.fragment_enter_sms);
      sKeys.put("layout/fragment_feedback_0", eu.velromex.driver.R.layout.fragment_feedback);
      // This entry and the next both map to R.layout.fragment_flavor_pick. Either variant's tag
      // resolves to the same layout id, and the tag alone tells the two binding classes apart.
      sKeys.put("layout-land/fragment_flavor_pick_0", eu.velromex.driver.R.layout.fragment_flavor_pick);
      sKeys.put("layout/fragment_flavor_pick_0", eu.velromex.driver.R.layout.fragment_flavor_pick);
      sKeys.put("layout/fragment_incoming_transfers_0", eu.velromex.driver.R.layout.fragment_incoming_transfers);
      sKeys.put("layout/fragment_login_0", eu.velromex.driver.R.layout.fragment_login);
      sKeys.put("layout/fragment_map_0", eu.velromex.driver.R.layout.fragment_map);
      sKeys.put("layout/fragment_my_transfers_0", eu.velromex.driver.R.layout.fragment_my_transfers);
      sKeys.put("layout/fragment_notifications_history_0", eu.velromex.driver.R.layout.fragment_notifications_history);
      sKeys.put("layout/fragment_order_history_details_0", eu.velromex.driver.R.layout.fragment_order_history_details);
      sKeys.put("layout/fragment_orders_history_0", eu.velromex.driver.R.layout.fragment_orders_history);
      sKeys.put("layout/fragment_partners_0", eu.velromex.driver.R.layout.fragment_partners);
      sKeys.put("layout/fragment_phone_register_0", eu.velromex.driver.R.layout.fragment_phone_register);
      sKeys.put("layout/fragment_pick_map_address_0", eu.velromex.driver.R.layout.fragment_pick_map_address);
      sKeys.put("layout/fragment_privacy_policy_0", eu.velromex.driver.R.layout.fragment_privacy_policy);
      sKeys.put("layout/fragment_referral_0", eu.velromex.driver.R.layout.fragment_referral);
      sKeys.put("layout/fragment_revenues_0", eu.velromex.driver.R.layout.fragment_revenues);
      sKeys.put("layout/fragment_revenues_history_0", eu.velromex.driver.R.layout.fragment_revenues_history);
      sKeys.put("layout/fragment_scan_rs_company_docs_0", eu.velromex.driver.R.layout.fragment_scan_rs_company_docs);
      sKeys.put("layout/fragment_scan_rs_driver_docs_0", eu.velromex.driver.R.layout.fragment_scan_rs_driver_docs);
      sKeys.put("layout/fragment_scan_rs_vehicle_docs_0", eu.velromex.driver.R.layout.fragment_scan_rs_vehicle_docs);
      sKeys.put("layout/fragment_scan_rs_vehicle_photos_0", eu.velromex.driver.R.layout.fragment_scan_rs_vehicle_photos);
      sKeys.put("layout/fragment_scan_taxi_dispatch_docs_0", eu.velromex.driver.R.layout.fragment_scan_taxi_dispatch_docs);
      sKeys.put("layout/fragment_scan_taxi_driver_docs_0", eu.velromex.driver.R.layout.fragment_scan_taxi_driver_docs);
      sKeys.put("layout/fragment_scan_taxi_vehicle_docs_0", eu.velromex.driver.R.layout.fragment_scan_taxi_vehicle_docs);
      sKeys.put("layout/fragment_scan_taxi_vehicle_photos_0", eu.velromex.driver.R.layout.fragment_scan_taxi_vehicle_photos);
      sKeys.put("layout/fragment_service_type_0", eu.velromex.driver.R.layout.fragment_service_type);
      sKeys.put("layout/fragment_settlements_0", eu.velromex.driver.R.layout.fragment_settlements);
      sKeys.put("layout/fragment_subscription_payment_0", eu.velromex.driver.R.layout.fragment_subscription_payment);
      sKeys.put("layout/fragment_subscriptions_0", eu.velromex.driver.R.layout.fragment_subscriptions);
      sKeys.put("layout/fragment_terms_and_conditions_0", eu.velromex.driver.R.layout.fragment_terms_and_conditions);
      sKeys.put("layout/fragment_totalizer_0", eu.velromex.driver.R.layout.fragment_totalizer);
      sKeys.put("layout/fragment_transfer_details_0", eu.velromex.driver.R.layout.fragment_transfer_details);
      sKeys.put("layout/fragment_transfer_vehicle_details_0", eu.velromex.driver.R.layout.fragment_transfer_vehicle_details);
      sKeys.put("layout/fragment_transfers_0", eu.velromex.driver.R.layout.fragment_transfers);
      sKeys.put("layout/fragment_transfers_history_0", eu.velromex.driver.R.layout.fragment_transfers_history);
      sKeys.put("layout/fragment_tutorial_page_0", eu.velromex.driver.R.layout.fragment_tutorial_page);
      sKeys.put("layout/fragment_vehicle_registration_0", eu.velromex.driver.R.layout.fragment_vehicle_registration);
      sKeys.put("layout/fragment_welcome_0", eu.velromex.driver.R.layout.fragment_welcome);
      sKeys.put("layout/full_page_error_layout_0", eu.velromex.driver.R.layout.full_page_error_layout);
      sKeys.put("layout/order_bottom_sheet_0", eu.velromex.driver.R.layout.order_bottom_sheet);
      sKeys.put("layout/order_cancel_reason_item_0", eu.velromex.driver.R.layout.order_cancel_reason_item);
      sKeys.put("layout/transfer_details_placeholder_0", eu.velromex.driver.R.layout.transfer_details_placeholder);
      sKeys.put("layout/transfer_item_0", eu.velromex.driver.R.layout.transfer_item);
      sKeys.put("layout/transfer_list_item_placeholder_0", eu.velromex.driver.R.layout.transfer_list_item_placeholder);
      sKeys.put("layout/transfer_trip_layout_0", eu.velromex.driver.R.layout.transfer_trip_layout);
      sKeys.put("layout/transfer_trip_layout_placeholder_0", eu.velromex.driver.R.layout.transfer_trip_layout_placeholder);
      // The two entries added last correspond to internal numbers 68 and 69. Like every other key,
      // each must stay identical to the string its switch case compares against.
      sKeys.put("layout/fragment_totalizator_0", eu.velromex.driver.R.layout.fragment_totalizator);
      sKeys.put("layout/fragment_scan_taxi_licenses_docs_0", eu.velromex.driver.R.layout.fragment_scan_taxi_licenses_docs);
    }
  }
}
