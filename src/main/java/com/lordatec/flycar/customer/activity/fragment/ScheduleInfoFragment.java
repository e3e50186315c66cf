/*
 * Builds one car-journey order from user input and then either passes it on for car selection or
 * submits it to be created. onCreateView reads the "BUSINESS_INFO" and optional "PRE_ORDER_INFO"
 * arguments into a new OrderInfo, binds views and listeners, and calls refresh. refresh keeps the
 * form hidden and starts LoadAirportsTask while airportPois is empty, and shows the form once it
 * holds entries. onActivityCreated then fills the cards from any prefilled order. Picker
 * activities report back through onActivityResult, keyed by the four request codes. Dialogs and
 * background tasks report back through helper objects that are handed this fragment and can reach
 * its package-private fields.
 */
package com.lordatec.flycar.customer.activity.fragment;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.account.AccountStore;
import com.lordatec.flycar.customer.activity.ChooseJourneyTypeActivity;
import com.lordatec.flycar.customer.activity.ChoosePositionActivity;
import com.lordatec.flycar.customer.activity.ContactListActivity;
import com.lordatec.flycar.customer.common.util.CollectionUtil;
import com.lordatec.flycar.customer.common.util.DateUtils;
import com.lordatec.flycar.customer.common.util.FragmentUtils;
import com.lordatec.flycar.customer.common.util.NetworkUtils;
import com.lordatec.flycar.customer.common.util.StringUtil;
import com.lordatec.flycar.customer.common.util.ToastUtils;
import com.lordatec.flycar.customer.common.util.Validator;
import com.lordatec.flycar.customer.model.AddressInfo;
import com.lordatec.flycar.customer.model.AirportPoi;
import com.lordatec.flycar.customer.model.BusinessInfo;
import com.lordatec.flycar.customer.model.ContactInfo;
import com.lordatec.flycar.customer.model.MemberInfo;
import com.lordatec.flycar.customer.model.OrderInfo;
import com.lordatec.flycar.customer.model.Poi;
import com.lordatec.flycar.customer.model.UseType;
import com.lordatec.flycar.customer.provider.LocationProvider;
import com.lordatec.flycar.customer.provider.ServerClock;
import com.lordatec.flycar.customer.task.InsideViewDisplayDelegate;
import com.lordatec.flycar.customer.task.ProgressDialogHelper;
import com.lordatec.flycar.customer.view.dialog.CallPhoneDialogFragment;
import com.lordatec.flycar.customer.view.dialog.ChooseJourneyTimeNotLimitDialog;
import com.lordatec.flycar.customer.view.dialog.ChoosePositionDialog;
import com.lordatec.flycar.customer.view.dialog.DateConfirmListener;
import com.lordatec.flycar.customer.view.dialog.RTDialogFragment;
import com.lordatec.flycar.customer.view.widget.MenuCardView;

import java.util.List;

public class ScheduleInfoFragment extends Fragment
        implements View.OnClickListener {
    /**
     * onActivityResult dispatches on these request codes, so each code must stay distinct.
     */
    private static final int REQUEST_CODE_FROM_POST = 1;
    private static final int REQUEST_CODE_TO_POST = 2;
    private static final int REQUEST_CODE_USE_TYPE = 3;
    private static final int REQUEST_CODE_EMERGENT_CONTACT = 4;
    /**
     * Inflated in onCreateView; every view lookup in bindViews and onActivityCreated goes through
     * it.
     */
    private View rootView;
    /**
     * Hidden together with bottomBar while airports are loading, and shown again by refresh once
     * airportPois is non-empty.
     */
    View contentView;
    View bottomBar;
    /**
     * The order being built. It is created in onCreateView only when arguments are present, and
     * the click, dialog and result handlers all mutate it in place.
     */
    OrderInfo order;
    /**
     * refresh treats a null or empty list as "not loaded yet" and starts a load.
     */
    List<AirportPoi> airportPois;
    private View journeyInfoView;
    private MenuCardView userCard;
    private CheckBox receiveMsgCheckBox;
    private MenuCardView typeCard;
    private CheckBox addToCommonAddressCheckBox;
    MenuCardView dateCard;
    MenuCardView fromCard;
    MenuCardView toCard;
    MenuCardView flightCard;
    private Button nextButton;
    /**
     * Assigned in onActivityCreated. submitOrder uses it to stamp the start time of immediate
     * orders and to run the too-soon check for bookings.
     */
    ServerClock timeProvider;
    /**
     * Overwritten from BusinessInfo in onCreateView. It picks the action bar title and whether the
     * order starts as a booking or an immediate order.
     */
    private boolean preBook = true;
    /**
     * True when the business reports getIsMatchCar() == 1. Together with a business id, it makes
     * the receive-message box start unchecked.
     */
    private boolean matchCar = false;
    /**
     * Set when a pre-order argument exists. It stops refresh from overwriting the contact and
     * city, and it drives the prefill branch of onActivityCreated.
     */
    private boolean hasPreOrder = false;
    /**
     * True for immediate orders without a matched business car; refresh then starts a location
     * lookup through loadAirports.
     */
    private boolean autoBusinessPoi = false;
    /**
     * Both task references are kept so a running task can be cancelled before a new one starts,
     * and again in onDestroy.
     */
    private LoadAirportsTask airportsTask;
    private CreateOrderTask createOrderTask;
    /**
     * Set to true when a start point comes back from the picker activity. Airport start points
     * chosen through the dialog do not pass through here.
     */
    boolean startPoiChosen = false;
    /**
     * The logged-in member. It becomes the order contact again when the contact picker returns no
     * selection.
     */
    private MemberInfo memberInfo;
    /**
     * Passed back to ContactListActivity so the picker can show the previous choice.
     */
    private ContactInfo selectedContact;
    private InsideViewDisplayDelegate loadingView;
    TextView callPhoneView;

    /**
     * Called at the end of onCreateView. Example: on the first call with no airports, any earlier
     * load is cancelled, a new LoadAirportsTask starts on the thread pool, and the form stays
     * hidden. On a call after airports exist, the form is shown and the passenger card is
     * refreshed.
     */
    final void refresh() {
        if (CollectionUtil.isEmpty(airportPois)) {
            // Cancels an unfinished earlier load so that only one airport load runs at a time.
            cancelTask(airportsTask);

            airportsTask = new LoadAirportsTask(this, loadingView);
            airportsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            contentView.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
        } else {
            // This only happens for immediate orders that did not come with business points.
            if (autoBusinessPoi) {
                loadAirports();
            }
            contentView.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);

            // A pre-order already carries its contact and city, so only a new order takes them
            // from the logged-in account.
            if (!hasPreOrder) {
                AccountStore loginStore = AccountStore.getInstance(getActivity());
                memberInfo = loginStore.getMemberInfo();

                order.setCityId(310000);
                order.setOrderContactInfo(memberInfo);
            }
            // Must run after the contact is set above, because it reads the passenger name and
            // phone from the order.
            updatePassengerInfo();
        }
    }

    /**
     * Null-safe. A finished task is left alone; any other task gets cancel(true), which also
     * interrupts its worker thread if it is running.
     */
    private void cancelTask(AsyncTask<?, ?, ?> task) {
        if (task != null) {
            if (task.getStatus() != AsyncTask.Status.FINISHED) {
                task.cancel(true);
            }
        }
    }

    /**
     * Creates a new LocationProvider on each call, and the listener receives this fragment to
     * deliver the result.
     */
    private void loadAirports() {
        LocationProvider provider = new LocationProvider(getActivity());
        provider.start(new AirportsLoadedListener(this));
    }

    /**
     * Must run after order is built, because the receive-message default below reads the order's
     * business id.
     */
    private void bindViews() {
        contentView = rootView.findViewById(R.id.content_view);
        bottomBar = rootView.findViewById(R.id.bottom_bar);

        journeyInfoView = rootView.findViewById(R.id.journey_info);
        loadingView = (InsideViewDisplayDelegate) rootView.findViewById(R.id.loading_layouot);
        userCard = (MenuCardView) rootView.findViewById(R.id.journey_user);
        receiveMsgCheckBox = (CheckBox) rootView.findViewById(R.id.journey_receive_msg);
        // Starts unchecked only for a business with a matched car. submitOrder later turns the box
        // state into the send-message flag.
        if (order.getBusinessId() != null && matchCar) {
            receiveMsgCheckBox.setChecked(false);
        } else {
            receiveMsgCheckBox.setChecked(true);
        }

        typeCard = (MenuCardView) rootView.findViewById(R.id.journey_type);
        dateCard = (MenuCardView) rootView.findViewById(R.id.journey_date);
        fromCard = (MenuCardView) rootView.findViewById(R.id.journey_from);
        toCard = (MenuCardView) rootView.findViewById(R.id.journey_to);
        flightCard = (MenuCardView) rootView.findViewById(R.id.journey_flight);
        addToCommonAddressCheckBox = (CheckBox) rootView.findViewById(R.id.journey_add_to_common_address);

        nextButton = (Button) rootView.findViewById(R.id.next_step);

        callPhoneView = (TextView) (rootView.findViewById(R.id.callPhoneTextView));
    }

    /**
     * Runs when the user picks a different service type. It clears the time, start and end points,
     * flight number and airport so that values chosen for the old type are not submitted. The icon
     * choice mirrors the prefill branch in onActivityCreated.
     */
    private void resetJourneyType() {
        dateCard.setTitle(null);
        typeCard.setTitle(order.getServiceTypeName());

        fromCard.reset();
        toCard.reset();

        fromCard.setInputMode(0);
        fromCard.setTitleHint(R.string.journey_from_hint);
        toCard.setInputMode(0);
        toCard.setTitleHint(R.string.journey_dest_hint);

        journeyInfoView.setVisibility(View.VISIBLE);

        // The flight card is hidden here for every type, so submitOrder skips flight validation
        // after a type change.
        flightCard.setVisibility(View.GONE);

        int iconResId;
        // For arrivals the start card is the airport. For departures the end card is the airport.
        // All other types use plain start and end icons.
        if (order.getServiceTypeId() == OrderInfo.SERVICE_TYPE_PLANE_ARRIVE) {
            fromCard.setIconResource(R.drawable.journey_airport);
            iconResId = R.drawable.cartype_arriv;
            toCard.setIconResource(R.drawable.journey_location);
        } else if (order.getServiceTypeId() == OrderInfo.SERVICE_TYPE_PLANE_GO) {
            fromCard.setIconResource(R.drawable.journey_location);
            iconResId = R.drawable.cartype_leave;
            toCard.setIconResource(R.drawable.journey_airport);
        } else {
            fromCard.setIconResource(R.drawable.journey_start);
            toCard.setIconResource(R.drawable.journey_end);
            toCard.setBackgroundStyle(3);
            if (order.getServiceTypeId() == OrderInfo.SERVICE_TYPE_RENT) {
                iconResId = R.drawable.cartype_time;
            } else if (order.getServiceTypeId() == OrderInfo.SERVICE_TYPE_HALF_DAY_RANT) {
                iconResId = R.drawable.cartype_halfday;
            } else if (order.getServiceTypeId() == OrderInfo.SERVICE_TYPE_DAY_RANT) {
                iconResId = R.drawable.cartype_allday;
            } else {
                iconResId = R.drawable.cartype_other;
            }
        }
        typeCard.setIconResource(iconResId);

        // Zero means "no time chosen", and submitOrder rejects a booking whose start time is still
        // zero.
        order.setPlanStartTime(0L);

        order.setStartPoi(null);
        order.setEndPoi(null);

        order.setFlightNumber(null);
        flightCard.clearInput();
        order.setAirPortCode(null);
        order.setAirPortName(null);
    }

    /**
     * Example: name "Ann" and phone "5550100" give the title "Ann5550100", with no separator. With
     * no name, the default-contact string comes first. With no phone, the title is cleared even if
     * a name exists.
     */
    private void updatePassengerInfo() {
        StringBuilder sb = new StringBuilder();
        if (StringUtil.isNotEmpty(order.getPassengerPhone())) {
            if (StringUtil.isNotEmpty(order.getPassengerName())) {
                sb.append(order.getPassengerName());
            } else {
                sb.append(getResources().getString(R.string.ride_contact_default));
            }
            sb.append(order.getPassengerPhone());

            userCard.setTitle(sb.toString());
        } else {
            userCard.setTitle(null);
        }
    }

    /**
     * Retry on the loading view goes to LoadingRetryListener.
     */
    private void bindListeners() {
        loadingView.setErrorMode(new LoadingRetryListener(this));
        userCard.setOnClickListener(this);
        typeCard.setOnClickListener(this);
        // Immediate orders get a fixed date title, no arrow and no click listener, so their date
        // cannot be changed.
        if (order.getBusiType() == OrderInfo.BUSI_TYPE_NOW) {
            dateCard.setTitle("\u73b0\u5728");
            dateCard.setArrowVisible(false);
        } else {
            dateCard.setOnClickListener(this);
        }
        fromCard.setOnClickListener(this);
        toCard.setOnClickListener(this);
        flightCard.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        callPhoneView.setOnClickListener(this);
    }

    /**
     * Checks the order in this sequence: service type (bookings only), start time, start point,
     * end point, flight number, then how soon the booking starts. The first failing check shows a
     * toast or dialog and returns. Fields written before that point stay on the order.
     */
    private void submitOrder() {
        NetworkUtils.hideSoftInput(getActivity());

        // Clears focus so the flight field no longer holds it when its text is read below.
        flightCard.clearFocus();

        // A service type of zero or less means none was chosen. Immediate orders carry -1, but
        // this check applies only to bookings.
        if (order.getBusiType() == OrderInfo.BUSI_TYPE_BOOK && order.getServiceTypeId() <= 0) {
            ToastUtils.showToast(getActivity(), R.string.tips_choose_type);
            return;
        }

        if (order.getBusiType() == OrderInfo.BUSI_TYPE_NOW) {
            // Immediate orders take the server's current time again on every submit, so there is
            // no stale time to validate.
            order.setPlanStartTime(timeProvider.currentTime().getTime());
        } else {

            if (order.getPlanStartTime() == 0) {
                ToastUtils.showToast(getActivity(), R.string.tips_choose_date);
                return;
            }
        }

        if (order.getStartPoi() == null) {
            ToastUtils.showToast(getActivity(), R.string.tips_choose_start);
            return;
        }

        if (order.getEndPoi() == null) {
            ToastUtils.showToast(getActivity(), R.string.tips_choose_end);
            return;
        }

        // The flight number is validated only while the flight card is visible.
        if (flightCard.getVisibility() == View.VISIBLE) {
            String input = flightCard.getInputText();
            if (!StringUtil.isNotEmpty(input)) {
                ToastUtils.showToast(getActivity(), R.string.tips_choose_air_num_empty);
                return;
            }

            if (!Validator.checkAirNumber(getActivity(), input)) {
                ToastUtils.showToast(getActivity(), R.string.tips_choose_air_num);
                return;
            }

            // The validator sees the raw input; the order stores the trimmed text.
            order.setFlightNumber(input.trim());
        }

        if (order.getBusiType() == OrderInfo.BUSI_TYPE_BOOK) {
            long dateTime = timeProvider.currentTime().getTime();
            // A booking whose start time is earlier than the value DateUtils.plus45Minutes derives
            // from the server's current time gets an info dialog, and nothing is submitted.
            if (order.getPlanStartTime() < DateUtils.plus45Minutes(dateTime)) {
                RTDialogFragment datePickerFragment = RTDialogFragment.newInstance(R.string.tips_start_time_too_long, false);
                datePickerFragment.setConfirmButton(R.string.tips_know_tips, (DateConfirmListener) null);
                datePickerFragment.show(getFragmentManager(), "dateDialog");
                return;
            }
        }

        //设置消息接受标识
        order.setSendMesToPassenger(receiveMsgCheckBox.isChecked() ? 1 : 2);
        // A checked box maps to 1 and an unchecked box maps to 2, matching the flag for the
        // receive-message box above.
        order.setIsAddAddress(addToCommonAddressCheckBox.isChecked() ? 1 : 2);

        // Immediate orders are not created here. The order is parcelled under "OrderInfo" and
        // ScheduleChooseCarFragment is added into schedule_content.
        if (order.getBusiType() == OrderInfo.BUSI_TYPE_NOW) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("OrderInfo", order);
            FragmentUtils.addFragment(getActivity(), R.id.schedule_content, ScheduleChooseCarFragment.class.getName(), bundle, true);
            return;
        }

        // Cancels any earlier create request before starting a new one, so repeated taps do not
        // leave two creations running.
        cancelTask(createOrderTask);

        ProgressDialogHelper helper = new ProgressDialogHelper(getActivity());
        createOrderTask = new CreateOrderTask(ScheduleInfoFragment.this, helper);
        createOrderTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, order);
    }

    /**
     * Title and phone number both come from string resources.
     */
    private void callCustomerService() {
        CallPhoneDialogFragment fragment = CallPhoneDialogFragment
                .newInstance(
                        getString(R.string.global_contact_customer_title),
                        getString(R.string.global_contact_customer_telephone)
                );
        fragment.show(getFragmentManager(), "callPhoneDailog");
    }

    /**
     * Runs after onCreateView, so the views and the order already exist. Three cases follow: a
     * pre-order fills the cards from the order; a booking without a pre-order hides the journey
     * section until a type is chosen; an immediate order hides the type row and shows any points
     * taken from the business.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        timeProvider = ServerClock.getInstance(getActivity());

        // For a pre-order, an immediate order hides the type row, and a booking whose service type
        // is zero hides the journey section.
        if (hasPreOrder) {
            if (order.getBusiType() == OrderInfo.BUSI_TYPE_NOW) {
                rootView.findViewById(R.id.journey_type_layout).setVisibility(View.GONE);
            } else if (order.getServiceTypeId() == 0){
                journeyInfoView.setVisibility(View.GONE);
            }

            int iconResId;
            if (order.getServiceTypeId() == OrderInfo.SERVICE_TYPE_PLANE_ARRIVE) {
                fromCard.setIconResource(R.drawable.journey_airport);
                iconResId = R.drawable.cartype_arriv;
                toCard.setIconResource(R.drawable.journey_location);

                // For arrivals, the start card shows the airport name rather than the start
                // point's title.
                if (order.getStartPoi() != null) {
                    fromCard.setInputMode(0);
                    fromCard.setTitle(order.getAirPortName());
                }

                Poi endPoi = order.getEndPoi();
                if (endPoi != null) {
                    toCard.setInputMode(1);
                    toCard.setMainText(endPoi.getTitle());
                    toCard.setSubText(endPoi.getAddress());
                }
                // The flight number is restored here, and the flight card keeps its layout
                // visibility in this branch.
                flightCard.setInputText(order.getFlightNumber());
            } else if (order.getServiceTypeId() == OrderInfo.SERVICE_TYPE_PLANE_GO) {
                flightCard.setVisibility(View.GONE);

                fromCard.setIconResource(R.drawable.journey_location);
                iconResId = R.drawable.cartype_leave;
                toCard.setIconResource(R.drawable.journey_airport);

                Poi startPoi = order.getStartPoi();
                if (startPoi != null) {
                    fromCard.setInputMode(1);
                    fromCard.setMainText(startPoi.getTitle());
                    fromCard.setSubText(startPoi.getAddress());
                }

                Poi endPoi = order.getEndPoi();
                if (endPoi != null) {
                    toCard.setInputMode(0);
                    toCard.setTitle(order.getAirPortName());
                }
            } else {
                flightCard.setVisibility(View.GONE);
                fromCard.setIconResource(R.drawable.journey_start);
                toCard.setIconResource(R.drawable.journey_end);
                toCard.setBackgroundStyle(3);

                if (order.getServiceTypeId() == OrderInfo.SERVICE_TYPE_RENT) {
                    iconResId = R.drawable.cartype_time;
                } else if (order.getServiceTypeId() == OrderInfo.SERVICE_TYPE_HALF_DAY_RANT) {
                    iconResId = R.drawable.cartype_halfday;
                } else if (order.getServiceTypeId() == OrderInfo.SERVICE_TYPE_DAY_RANT) {
                    iconResId = R.drawable.cartype_allday;
                } else {
                    iconResId = R.drawable.cartype_other;
                }

                Poi startPoi = order.getStartPoi();
                if (startPoi != null) {
                    fromCard.setInputMode(1);
                    fromCard.setMainText(startPoi.getTitle());
                    fromCard.setSubText(startPoi.getAddress());
                }

                Poi endPoi = order.getEndPoi();
                if (endPoi != null) {
                    toCard.setInputMode(1);
                    toCard.setMainText(endPoi.getTitle());
                    toCard.setSubText(endPoi.getAddress());
                }
            }

            // Every branch above assigns a resource id, so this check passes whenever that id is
            // positive.
            if (iconResId > 0) {
                typeCard.setIconResource(iconResId);
                typeCard.setTitle(order.getServiceTypeName());
            }

            // Reverses submitOrder's mapping: only 1 means checked.
            addToCommonAddressCheckBox.setChecked(order.getIsAddAddress() == 1);

            if (order.getBusiType() == OrderInfo.BUSI_TYPE_NOW) {
                dateCard.setTitle("\u73b0\u5728");
            } else {
                // Shown relative to the server's current time, using the order's planned start time.
                dateCard.setTitle(DateUtils.formatDateTimeRelative(timeProvider.currentTime().getTime(), order.getPlanStartTime()));
            }
        } else if (preBook) {
            // A new booking shows no journey fields until a service type is picked.
            journeyInfoView.setVisibility(View.GONE);
        } else {
            // An immediate order has no type to choose; it shows any points taken from the
            // business info in onCreateView.
            rootView.findViewById(R.id.journey_type_layout).setVisibility(View.GONE);

            Poi startPoi = order.getStartPoi();
            if (startPoi != null) {
                fromCard.setInputMode(1);
                fromCard.setMainText(startPoi.getTitle());
                fromCard.setSubText(startPoi.getAddress());
            }

            Poi endPoi = order.getEndPoi();
            if (endPoi != null) {
                toCard.setInputMode(1);
                toCard.setMainText(endPoi.getTitle());
                toCard.setSubText(endPoi.getAddress());
            }
        }
    }

    /**
     * Results other than RESULT_OK are ignored, so cancelling a picker leaves the order unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            if (REQUEST_CODE_EMERGENT_CONTACT == requestCode) {
                selectedContact = data.getParcelableExtra("selectedContactInfo");

                // A picker that returns no contact makes the logged-in member the passenger again.
                if (selectedContact != null) {
                    order.setOrderContactInfo(selectedContact);
                } else {
                    order.setOrderContactInfo(memberInfo);
                }
                updatePassengerInfo();
            } else if (REQUEST_CODE_USE_TYPE == requestCode) {
                UseType type = data.getParcelableExtra("serviceTypeInfo");
                // Choosing the type that is already set leaves the chosen time and points
                // untouched; only a real change runs resetJourneyType.
                if (type != null && order.getServiceTypeId() != type.getServiceType()) {
                    order.setServiceTypeId(type.getServiceType());
                    order.setServiceTypeName(type.getServiceTypeName());

                    resetJourneyType();
                }
            } else if (REQUEST_CODE_FROM_POST == requestCode) {
                startPoiChosen = true;
                Poi poi = data.getParcelableExtra("poi");
                // If the picker returned a saved address instead of a point, a Poi is built from
                // it. The Poi constructor takes longitude first, then latitude.
                if (poi == null) {
                    AddressInfo addr = data.getParcelableExtra("address_info");
                    poi = new Poi(addr.getLongitude(), addr.getLatitude());
                    poi.setAddress(addr.getDetail());
                    poi.setTitle(addr.getName());
                    poi.setAliasName(addr.getAlias());
                    poi.setIsTop(addr.getIsTop());
                    poi.setCityCode(addr.getCityId());
                }
                order.setStartPoi(poi);


                fromCard.setInputMode(1);
                // A saved alias is shown in preference to the point's title, and the address goes
                // on the second line.
                if (StringUtil.isNotEmpty(poi.getAliasName())) {
                    fromCard.setMainText(poi.getAliasName());
                } else {
                    fromCard.setMainText(poi.getTitle());
                }
                fromCard.setSubText(poi.getAddress());
            } else if (REQUEST_CODE_TO_POST == requestCode) {
                // Same conversion as the start point, but the result is stored as the end point.
                Poi poi = data.getParcelableExtra("poi");
                if (poi == null) {
                    AddressInfo addr = data.getParcelableExtra("address_info");
                    poi = new Poi(addr.getLongitude(), addr.getLatitude());
                    poi.setAddress(addr.getDetail());
                    poi.setTitle(addr.getName());
                    poi.setAliasName(addr.getAlias());
                    poi.setIsTop(addr.getIsTop());
                    poi.setCityCode(addr.getCityId());
                }
                order.setEndPoi(poi);


                toCard.setInputMode(1);
                if (StringUtil.isNotEmpty(poi.getAliasName())) {
                    toCard.setMainText(poi.getAliasName());
                } else {
                    toCard.setMainText(poi.getTitle());
                }
                toCard.setSubText(poi.getAddress());
            }
        }
    }

    /**
     * Dispatches on view id; views without a click listener never reach here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next_step:
                submitOrder();
                break;
            case R.id.journey_user:
                ContactListActivity.startForResult(this, selectedContact, REQUEST_CODE_EMERGENT_CONTACT);
                break;
            case R.id.journey_type: {
                // A missing business id is sent as 0.
                ChooseJourneyTypeActivity.startForResult(
                        this,
                        order.getBusinessId() != null ? order.getBusinessId() : 0,
                        order.getServiceTypeId(),
                        REQUEST_CODE_USE_TYPE);
                break;
            }
            case R.id.journey_date: {
                // The dialog opens at the current planned time, which is 0 when none is set.
                // JourneyDateSelectListener receives the chosen value.
                ChooseJourneyTimeNotLimitDialog dialog = ChooseJourneyTimeNotLimitDialog.newInstance(order.getPlanStartTime());
                dialog.setTargetFragment(this, 0);
                dialog.setConfirmCallback(new JourneyDateSelectListener(this, dialog));
                dialog.show(getFragmentManager(), "journey_date");
                break;
            }
            case R.id.journey_from:
                // Arrivals pick the airport from a dialog seeded with the current airport name;
                // other types open the position picker activity.
                if (order.getServiceTypeId() == OrderInfo.SERVICE_TYPE_PLANE_ARRIVE) {
                    ChoosePositionDialog dialog = ChoosePositionDialog.newInstance(order.getAirPortName());
                    dialog.setTargetFragment(this, 0);
                    dialog.setConfirmCallback(new FromPositionSelectListener(this, dialog));
                    dialog.show(getFragmentManager(), "journey_from");
                } else {
                    ChoosePositionActivity.startForResult(this, REQUEST_CODE_FROM_POST, 2);
                }
                break;
            case R.id.journey_to:
                // Departures pick the destination airport from the dialog; other types use the
                // picker activity.
                if (order.getServiceTypeId() == OrderInfo.SERVICE_TYPE_PLANE_GO) {
                    ChoosePositionDialog dialog = ChoosePositionDialog.newInstance(order.getAirPortName());
                    dialog.setTargetFragment(this, 0);
                    dialog.setConfirmCallback(new ToPositionSelectListener(this, dialog));
                    dialog.show(getFragmentManager(), "journey_to");
                } else {
                    ChoosePositionActivity.startForResult(this, REQUEST_CODE_TO_POST, 2);
                }
                break;
            case R.id.callPhoneTextView:
                callCustomerService();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this call, onCreateOptionsMenu is not invoked for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes the host's menu items, so this screen shows none.
        if (menu != null) {
            menu.clear();
        }

        ActionBar actionBar = getActivity().getActionBar();
        if (actionBar != null) {
            actionBar.setSubtitle(null);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setLogo(R.drawable.transparent);
            if (preBook) {
                actionBar.setTitle(R.string.fillout_journey1_1);
            } else {
                actionBar.setTitle(R.string.fillout_journey1_2);
            }
        }
    }

    /**
     * Builds the order before any views are bound, because bindViews, bindListeners and refresh
     * all read it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_schedule_info, container, false);

        Bundle arguments = getArguments();
        if (arguments != null) {
            BusinessInfo businessInfo = arguments.getParcelable("BUSINESS_INFO");

            order = new OrderInfo();
            // A booking gets BUSI_TYPE_BOOK and a non-booking gets BUSI_TYPE_NOW. A pre-order
            // below may override this.
            preBook = businessInfo.isPreBook();
            order.setBusiType(preBook ? OrderInfo.BUSI_TYPE_BOOK : OrderInfo.BUSI_TYPE_NOW);
            order.setBusinessId(businessInfo.getBusinessId());
            order.setBusinessName(businessInfo.getBusinessName());

            matchCar = businessInfo.getIsMatchCar() == 1;

            // Immediate orders get service type -1, meaning no type is chosen.
            if (!businessInfo.isPreBook()) {
                order.setServiceTypeId(-1);

                // A matched-car business provides both points directly, so no location lookup is
                // needed. Otherwise refresh starts one.
                if (businessInfo.getBusinessId() != null && businessInfo.getIsMatchCar() == 1) {
                    autoBusinessPoi = false;

                    order.setStartPoi(businessInfo.getBusinessPoi());
                    order.setEndPoi(businessInfo.getTargetPoi());
                } else {
                    autoBusinessPoi = true;
                }
            }

            OrderInfo preOrderInfo = arguments.getParcelable("PRE_ORDER_INFO");
            if (preOrderInfo != null) {
                order.setPreOrderInfo(preOrderInfo);
                // A pre-order of an immediate order is normalised to service type -1, and its
                // business type replaces the one set above.
                order.setServiceTypeId(preOrderInfo.getBusiType() == OrderInfo.BUSI_TYPE_NOW ? -1 : preOrderInfo.getServiceTypeId());
                order.setBusiType(preOrderInfo.getBusiType());

                hasPreOrder = true;
                autoBusinessPoi = false;
                // A business target point replaces the end point of the pre-order.
                if (businessInfo != null && businessInfo.getTargetPoi() != null) {
                    order.setEndPoi(businessInfo.getTargetPoi());
                }
            }
        }

        // The order matters: listeners need bound views, and refresh needs both the views and the
        // order.
        bindViews();
        bindListeners();

        refresh();

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Cancels both background tasks so they stop working for a fragment that is being
        // destroyed.
        cancelTask(createOrderTask);
        cancelTask(airportsTask);

        super.onDestroy();
    }
}
