/*
 * Dialog fragment in which the user picks a date and time plus an arrival, departure or latest
 * option, or in its other mode just chooses as soon as possible. The result leaves as a
 * DateTimeSelectedEvent posted on the default EventBus, after which the dialog dismisses itself.
 * The factories store the mode in the argument Bundle, onCreate reads it back and sets
 * selectedDate to now, and onCreateView builds the views and wires every button. selectedDate is
 * the shared state: the previous and next buttons, the date picker dialog and the now button
 * change it, and done combines its date with the time picker's hour and minute.
 */
package nl.ns.commonandroid.customviews.dialog;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.DatePicker;
import android.widget.TextSwitcher;
import android.widget.TimePicker;
import android.widget.ViewSwitcher;

import de.greenrobot.event.EventBus;

import hirondelle.date4j.DateTime;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.TimeZone;

import nl.ns.commonandroid.R;
import nl.ns.commonandroid.customviews.TabNavigator;
import nl.ns.commonandroid.util.DateUtil;
import nl.ns.commonandroid.util.Optional;
import nl.ns.commonandroid.util.ScreenDensityUtil;
import nl.ns.commonandroid.util.SuperAndroidQuery;

/**
 * View om tijd te selecteren voor vertek of aankomst.
 */
public class DateTimePicker extends DialogFragment implements DatePickerDialog.OnDateSetListener {
    private static final String CONFIGURATION = "configuration";
    private static final String SOON = "soon";
    private static final String SELECTED_OPTION = "selectedOption";

    /**
     * Built once in onCreateView and reused; openDatePicker refreshes its date before each show.
     */
    private DatePickerDialog datePickerDialog;
    private DateTime selectedDate;
    /**
     * Reference days for the today, tomorrow and yesterday labels, set by initDates when the view
     * is created.
     */
    private DateTime yesterday;
    private DateTime tomorrow;
    private DateTime today;
    private TextSwitcher dateSwitcher;
    private TimePicker timePicker;
    /** selectedOption is null in case of soon. */
    private Option selectedOption;
    private List<Option> configuration;
    private ViewSwitcher buttonSwitcher;
    /**
     * True only for the asSoonAsPossible factory; then the tab buttons are not shown and
     * configuration stays null.
     */
    private boolean asSoonAsPossible;
    private TabNavigator tabNavigator;
    private SuperAndroidQuery saq;

    /**
     * A null or empty set falls back to arrival and departure. selectedOption itself must not be
     * null; pass an absent Optional for no preselection.
     */
    public static DateTimePicker newInstance(EnumSet<Option> timePickerOptions, Optional<Option> selectedOption) {
        DateTimePicker dtp = new DateTimePicker();
        Bundle args = new Bundle();
        EnumSet<Option> config = timePickerOptions;
        if (config == null || config.isEmpty()) {
            config = EnumSet.of(Option.AANKOMST, Option.VERTREK);
        }
        if (selectedOption.isPresent()) {
            // Stored only when present, so onCreate otherwise leaves the field null.
            args.putSerializable(SELECTED_OPTION, selectedOption.get());
        }
        args.putSerializable(CONFIGURATION, config);
        dtp.setArguments(args);
        return dtp;
    }

    /**
     * This variant stores no configuration, so configuration stays null and tabChanged must not be
     * reached in this mode.
     */
    public static DateTimePicker asSoonAsPossible() {
        DateTimePicker dtp = new DateTimePicker();
        Bundle args = new Bundle();
        args.putBoolean(SOON, true);
        dtp.setArguments(args);
        return dtp;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        asSoonAsPossible = getArguments().getBoolean(SOON, false);
        if (!asSoonAsPossible) {
            EnumSet<Option> timePickerOptions = (EnumSet<Option>) getArguments().getSerializable(CONFIGURATION);
            // An EnumSet iterates in declaration order, so the list is AANKOMST, VERTREK, LAATSTE
            // minus any left out; tabChanged relies on this matching the tab order. Example: a set
            // of VERTREK and LAATSTE makes tab 0 VERTREK and tab 1 LAATSTE.
            configuration = new ArrayList<Option>(timePickerOptions);
        }
        if (getArguments().getSerializable(SELECTED_OPTION) != null) {
            selectedOption = (Option) getArguments().getSerializable(SELECTED_OPTION);
        }
        selectedDate = DateTime.now(TimeZone.getDefault());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.date_time_picker, container, false);
        saq = new SuperAndroidQuery(view);
        /** disable now button. */
        saq.id(R.id.nowButton).enabled(false);
        // Uses saq, so it must follow its assignment.
        showHideTabButtonsBasedOnOptions();
        tabNavigator = saq.id(R.id.tabNavigator).getView(TabNavigator.class);
        tabNavigator.setOnTabChangeListener(new TabNavigator.OnTabChangeListener() {
            @Override
            public void onTabChanged(View view, int selectedTab) {
                tabChanged(selectedTab);
            }
        });

        timePicker = saq.id(R.id.timePicker).getView(TimePicker.class);
        timePicker.setIs24HourView(true);
        /** disable/enable now button. */
        timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int selectedHour, int selectedMinute) {
                enableDisableNow(selectedHour, selectedMinute);
            }
        });

        // DatePickerDialog counts months from 0 while date4j counts from 1, hence the minus one:
        // March gives getMonth() 3 and month index 2.
        datePickerDialog = new DatePickerDialog(
                getActivity(),
                this,
                selectedDate.getYear(),
                selectedDate.getMonth() - 1,
                selectedDate.getDay());

        dateSwitcher = saq.id(R.id.dateSwitcher).getView(TextSwitcher.class);
        dateSwitcher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDatePicker();
            }
        });
        // Must run after dateSwitcher is found and before any date button is used, because
        // getDateText compares against the days it sets.
        initDates();
        saq.id(R.id.asSoonAsPossible).clicked(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The as-soon-as-possible event carries no date and no option.
                        EventBus.getDefault().post(new DateTimeSelectedEvent(true));
                        dismissAllowingStateLoss();
                    }
                }
        );
        saq.id(R.id.previousButton).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePreviousClicked();
            }
        });
        saq.id(R.id.nextButton).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateNextClicked();
            }
        });
        saq.id(R.id.nowButton).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nowClicked();
            }
        });
        saq.id(R.id.cancel).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        saq.id(R.id.done).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDateTime();
            }
        });
        // Requested before the fragment's view is set as the dialog's content, since a window
        // feature cannot be requested after content is added.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return view;
    }

    private void enableDisableNow(int selectedHour, int selectedMinute) {
        DateTime now = DateTime.now(TimeZone.getDefault());
        // Disables now only when the picker shows the current hour and minute on today's date; at
        // 14:05 with the picker on 14:05 but the date on tomorrow, the button stays enabled.
        if (now.getMinute() == selectedMinute && now.getHour() == selectedHour
                && selectedDate != null
                && now.isSameDayAs(selectedDate)) {
            saq.id(R.id.nowButton).enabled(false);
        } else {
            saq.id(R.id.nowButton).enabled(true);
        }
    }

    /**
     * Called only from the tab listener; selectedTab indexes configuration directly.
     */
    private void tabChanged(int selectedTab) {
        /** opties zijn zelfde volgorde als weergave. */
        selectedOption = configuration.get(selectedTab);
    }

    private void showHideTabButtonsBasedOnOptions() {
        buttonSwitcher = saq.id(R.id.buttonHolder).getView(ViewSwitcher.class);
        /** show asap view. */
        if (asSoonAsPossible) {
            // Child 0 holds the as-soon-as-possible view and child 1 the option tabs.
            buttonSwitcher.setDisplayedChild(0);
        } else {
            buttonSwitcher.setDisplayedChild(1);
            /** alleen getoonde opties zijn beschikbaar, tab volgorde is altijd zelfde en wel als volgt: aankomst dan vertrek en als laatst optie. */
            for (Option option : configuration) {
                // Only the configured options' buttons are made visible; the others keep the
                // layout's visibility.
                saq.id(option.resourceId).visible();
            }
            if (selectedOption != null) {
                /** select initial selected button. */
                saq.id(selectedOption.resourceId).getView().setSelected(true);
            }
        }
    }

    private void openDatePicker() {
        /** set date before show date picker. */
        datePickerDialog.updateDate(
                selectedDate.getYear(),
                selectedDate.getMonth() - 1,
                selectedDate.getDay());
        datePickerDialog.show();
    }

    private void initDates() {
        today = DateTime.today(TimeZone.getDefault());
        tomorrow = today.plusDays(1);
        yesterday = today.minusDays(1);
        dateSwitcher.setCurrentText(getDateText(selectedDate));
    }

    private void nowClicked() {
        selectedDate = DateTime.now(TimeZone.getDefault());
        // Moves both the date and the picker to now, so the final enableDisableNow call disables
        // the now button again.
        timePicker.setCurrentHour(selectedDate.getHour());
        timePicker.setCurrentMinute(selectedDate.getMinute());
        dateSwitcher.setCurrentText(getDateText(selectedDate));
        enableDisableNow(timePicker.getCurrentHour(), timePicker.getCurrentMinute());
    }

    private void dateNextClicked() {
        dateSwitcher.setOutAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_left));
        dateSwitcher.setInAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_right));
        // Only the day changes; hour and minute stay in the time picker until done combines them.
        selectedDate = selectedDate.plusDays(1);
        dateSwitcher.setText(getDateText(selectedDate));
        enableDisableNow(timePicker.getCurrentHour(), timePicker.getCurrentMinute());
    }

    private void datePreviousClicked() {
        dateSwitcher.setOutAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_right));
        dateSwitcher.setInAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_left));
        selectedDate = selectedDate.minusDays(1);
        dateSwitcher.setText(getDateText(selectedDate));
        enableDisableNow(timePicker.getCurrentHour(), timePicker.getCurrentMinute());
    }

    /**
     * Checks today, then tomorrow, then yesterday, and otherwise formats the full date through
     * DateUtil with a custom pattern.
     */
    private String getDateText(DateTime selectedDate) {
        /** today, tomorrow ofal iets anders. */
        return today.isSameDayAs(selectedDate) ? getString(R.string.date_time_today) :
                tomorrow.isSameDayAs(selectedDate) ? getString(R.string.date_time_tomorrow) :
                        yesterday.isSameDayAs(selectedDate) ? getString(R.string.date_time_yesterday) :
                                DateUtil.formatUsingCustomTranslations(getActivity(), this.selectedDate, "WWW DD MMM|.| YYYY");
    }

    /**
     * Vaste afmetingen voor de dialog.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            // Fixed dialog size of 350 by 450 converted to pixels; getDialog() is null when the
            // fragment is not shown as a dialog.
            int width = ScreenDensityUtil.convertToPixels(350, getActivity());
            int height = ScreenDensityUtil.convertToPixels(450, getActivity());
            getDialog().getWindow().setLayout(width, height);
        }
    }

    private void selectDateTime() {
        // Keeps only the date of selectedDate and takes hour and minute from the time picker, with
        // seconds and nanoseconds zero; a picker on 09:30 gives that day at 09:30:00.
        selectedDate = new DateTime(
                selectedDate.getYear(),
                selectedDate.getMonth(),
                selectedDate.getDay(),
                timePicker.getCurrentHour(),
                timePicker.getCurrentMinute(),
                0,
                0);
        // selectedOption may be null, which the event turns into an absent option.
        EventBus.getDefault().post(new DateTimeSelectedEvent(selectedOption, selectedDate));
        dismissAllowingStateLoss();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Adds one to the picker's 0-based month for date4j and takes the time from the time
        // picker right away.
        selectedDate = new DateTime(
                year,
                monthOfYear + 1,
                dayOfMonth,
                timePicker.getCurrentHour(),
                timePicker.getCurrentMinute(),
                0,
                0);
        dateSwitcher.setText(getDateText(selectedDate));
    }

    /**
     * Opties tijdens dateTime editen.
     */
    public enum Option {
        /**
         * Declaration order fixes the order of the configuration list and so the tab indexes.
         */
        AANKOMST(R.id.arrival),
        VERTREK(R.id.departure),
        LAATSTE(R.id.latest);

        /**
         * Id of the tab button that is shown and preselected for this option.
         */
        private final int resourceId;

        private Option(int resourceId) {
            this.resourceId = resourceId;
        }
    }

    /**
     * Carries the result to EventBus subscribers: either a date and time with an optional option,
     * or the as-soon-as-possible flag with no date.
     */
    public static final class DateTimeSelectedEvent {
        private final Optional<DateTime> selectedDateTime;
        private final boolean asSoonAsPossible;
        private final Optional<Option> option;

        public DateTimeSelectedEvent(Option option, DateTime selectedDateTime) {
            this.option = Optional.fromNullable(option);
            // Uses Optional.of, so this constructor expects a non-null date time.
            this.selectedDateTime = Optional.of(selectedDateTime);
            asSoonAsPossible = false;
        }

        public DateTimeSelectedEvent(DateTime selectedDateTime) {
            // Unlike the two-argument constructor, this one accepts null and gives an absent date.
            this.selectedDateTime = Optional.fromNullable(selectedDateTime);
            asSoonAsPossible = false;
            option = Optional.absent();
        }

        public DateTimeSelectedEvent(boolean asSoonAsPossible) {
            this.selectedDateTime = Optional.absent();
            this.asSoonAsPossible = asSoonAsPossible;
            this.option = Optional.absent();
        }

        public Optional<DateTime> getSelectedDateTime() {
            return selectedDateTime;
        }

        public Optional<Option> getOption() {
            return option;
        }

        public boolean isAsSoonAsPossible() {
            return asSoonAsPossible;
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("DateTimeSelectedEvent{");
            sb.append("selectedDateTime=").append(selectedDateTime);
            sb.append(", asSoonAsPossible=").append(asSoonAsPossible);
            sb.append(", option=").append(option);
            sb.append('}');
            return sb.toString();
        }
    }
}
