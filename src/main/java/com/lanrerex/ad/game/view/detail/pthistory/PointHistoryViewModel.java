/*
 * Drives the point history screen around one selected year-and-month Pair held in monthYear. year
 * and month are read-only views of its two halves. history is a switchMap that, for each new pair,
 * parses both halves to ints, fetches that month's entries from the player repository and sets the
 * loading, empty and error flags from the outcome. selectPair() with no arguments has to run
 * first: it fills the year and month choices and selects the current month, and until then
 * setYear, setMonth and reload do nothing.
 */
package com.lanrerex.ad.game.view.detail.pthistory;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveDataReactiveStreams;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.lanrerex.ad.game.error.ErrorHandlerKt;
import com.lanrerex.ad.game.event.ThrottledEventSource;
import com.lanrerex.ad.game.util.IntParser;
import com.lanrerex.ad.game.data.vo.PtHistoryVo;
import com.lanrerex.ad.game.adnetwork.AppServices;
import com.lanrerex.ad.game.ui.cell.CellEvents;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PointHistoryViewModel extends ViewModel {
    private final CellEvents events = new CellEvents();

    /**
     * First is a year string and second a two-digit month string such as "03", in the form
     * currentMonthYear builds.
     */
    private final MutableLiveData<Pair<String, String>> monthYear = new MutableLiveData<>();

    /**
     * loading, empty and errorState together form one screen state: the helpers below set at most
     * one of them to true.
     */
    private final MutableLiveData<Boolean> loading;

    private final MutableLiveData<Boolean> empty;

    private final MutableLiveData<Boolean> errorState;

    private final MutableLiveData<String> errorMessage;

    private final ThrottledEventSource<Boolean> backEvent;

    /**
     * Both lists stay empty until currentMonthYear fills them, and are then reused for the life of
     * the view model.
     */
    private final List<String> years;

    private final List<String> months;

    private final LiveData<String> year;

    private final LiveData<String> month;

    private final ThrottledEventSource<String> yearSelectEvent;

    private final ThrottledEventSource<String> monthSelectEvent;

    /**
     * Queries only while observed, because switchMap does nothing until its result has an active
     * observer.
     */
    private final LiveData<List<PtHistoryVo>> history;

    public final CellEvents getEvents() {
        return this.events;
    }

    public final MutableLiveData<Boolean> getLoading() {
        return this.loading;
    }

    public final MutableLiveData<Boolean> getEmpty() {
        return this.empty;
    }

    public final MutableLiveData<Boolean> getErrorState() {
        return this.errorState;
    }

    public final MutableLiveData<String> getErrorMessage() {
        return this.errorMessage;
    }

    private final void showLoading() {
        this.loading.setValue(Boolean.valueOf(true));
        Boolean hidden = false;
        this.empty.setValue(hidden);
        this.errorState.setValue(hidden);
    }

    private final void hideStates() {
        Boolean hidden = false;
        this.loading.setValue(hidden);
        this.empty.setValue(hidden);
        this.errorState.setValue(hidden);
    }

    private final void showEmpty() {
        Boolean hidden = false;
        this.loading.setValue(hidden);
        this.empty.setValue(Boolean.valueOf(true));
        this.errorState.setValue(hidden);
    }

    // Fills the year and month choices on first use and returns the current year and month.
    private final Pair<String, String> currentMonthYear() {
        Calendar calendar = Calendar.getInstance();
        // MONTH is zero-based, so January is 0.
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        // Filled only once, so the middle entry stays the year of the first call: a first call in
        // year Y gives Y-1, Y, Y+1, and later calls keep returning Y.
        if(this.years.size() == 0) {
            this.years.add(String.valueOf(year - 1));
            this.years.add(String.valueOf(year));
            this.years.add(String.valueOf(year + 1));
        }
        if(this.months.size() == 0) {
            int i = 0;
            while(i <= 11) {
                Object[] args = new Object[1];
                // Incrementing before formatting makes the values run from 1 to 12, padded as "01"
                // through "12".
                i++;
                args[0] = i;
                String monthString = String.format("%02d", Arrays.copyOf(args, 1));
                Intrinsics.checkNotNullExpressionValue(monthString, "java.lang.String.format(format, *args)");
                this.months.add(monthString);
            }
        }
        // Indexing months with the zero-based MONTH maps, for example, March (2) to "03".
        return new Pair<>(this.years.get(1), this.months.get(month));
    }

    public final MutableLiveData<Pair<String, String>> getMonthYear() {
        return this.monthYear;
    }

    public final void selectPair(Pair<String, String> param, boolean forceLoad) {
        Intrinsics.checkNotNullParameter(param, "param");
        // Setting an equal pair again would still rerun the switchMap and fetch again, so equal
        // pairs are skipped unless forceLoad asks for a reload. Pair compares both halves with
        // equals.
        if(forceLoad || !Intrinsics.areEqual(param, this.monthYear.getValue()))
            this.monthYear.setValue(param);
    }

    public final void selectPair() {
        selectPair$default(this, null, false, 3, null);
    }

    /**
     * Bit 1 of mask swaps in the current month from currentMonthYear, and bit 2 forces forceLoad
     * to false. selectPair() passes 3, so it selects the current month and loads only when that
     * differs from the current selection.
     */
    public static void selectPair$default(PointHistoryViewModel viewModel, Pair pair, boolean forceLoad, int mask, Object marker) {
        if((mask & 1) != 0)
            pair = viewModel.currentMonthYear();
        if((mask & 2) != 0)
            forceLoad = false;
        viewModel.selectPair(pair, forceLoad);
    }

    public final LiveData<String> getYear() {
        return this.year;
    }

    public final List<String> getYears() {
        return this.years;
    }

    public final void setMonth(String s) {
        Intrinsics.checkNotNullParameter(s, "s");
        Pair param = (Pair)this.monthYear.getValue();
        // Does nothing until a pair is selected; otherwise keeps the year and changes only the
        // month, so ("Y","05") with "07" gives ("Y","07").
        if(param != null)
            this.selectPair(new Pair(param.getFirst(), s), false);
    }

    public final LiveData<String> getMonth() {
        return this.month;
    }

    public final List<String> getMonths() {
        return this.months;
    }

    public final void setYear(String s) {
        Intrinsics.checkNotNullParameter(s, "s");
        Pair param = (Pair)this.monthYear.getValue();
        // Keeps the month and replaces the year; does nothing while no pair is selected.
        if(param != null)
            this.selectPair(new Pair(s, param.getSecond()), false);
    }

    public final ThrottledEventSource<Boolean> getBackEvent() {
        return this.backEvent;
    }

    public final ThrottledEventSource<String> getMonthSelectEvent() {
        return this.monthSelectEvent;
    }

    public final ThrottledEventSource<String> getYearSelectEvent() {
        return this.yearSelectEvent;
    }

    public final LiveData<List<PtHistoryVo>> getHistory() {
        return this.history;
    }

    public final void requestBack() {
        this.backEvent.send(Boolean.valueOf(true));
    }

    public final void emitMonthSelect() {
        this.monthSelectEvent.send("");
    }

    public final void emitYearSelect() {
        this.yearSelectEvent.send("");
    }

    public final void reload() {
        Pair<String, String> pair = this.monthYear.getValue();
        // Forces a new fetch for the same pair; does nothing when nothing is selected yet.
        if(pair != null)
            this.selectPair(pair, true);
    }

    private final void showError(Throwable error) {
        Boolean hidden = false;
        this.loading.setValue(hidden);
        this.empty.setValue(hidden);
        this.errorState.setValue(Boolean.valueOf(true));
        // Only showError writes errorMessage, so the message stays set after later loads.
        this.errorMessage.setValue(ErrorHandlerKt.alertMsg(error));
    }

    public PointHistoryViewModel() {
        // The screen starts in the loading state, before any pair is selected.
        this.loading = new MutableLiveData<>(Boolean.valueOf(true));
        Boolean hidden;
        this.empty = new MutableLiveData<>(hidden = Boolean.valueOf(false));
        this.errorState = new MutableLiveData<>(hidden);
        this.errorMessage = new MutableLiveData<>();
        this.backEvent = new ThrottledEventSource<>(true);
        this.years = new ArrayList<>();
        this.months = new ArrayList<>();
        LiveData yearData = Transformations.map(this.monthYear, new PairFirstMapper());
        Intrinsics.checkNotNullExpressionValue(yearData, "Transformations.map(this) { transform(it) }");
        this.year = yearData;
        LiveData monthData = Transformations.map(this.monthYear, new PairSecondMapper());
        Intrinsics.checkNotNullExpressionValue(monthData, "Transformations.map(this) { transform(it) }");
        this.month = monthData;
        this.yearSelectEvent = new ThrottledEventSource<>(true);
        this.monthSelectEvent = new ThrottledEventSource<>(true);
        // Each new pair replaces the previous source LiveData, so results from an older selection
        // stop reaching history.
        LiveData historyData = Transformations.switchMap(this.monthYear, new Function() {
            @Override
            public final LiveData apply(Object input) {
                Pair range = (Pair)input;
                // Both halves are turned into ints through IntParser, with 1 as the given default,
                // and the two ints go to the repository query.
                int year = IntParser.parseIntOrDefault((String)range.getFirst(), 1);
                int month = IntParser.parseIntOrDefault((String)range.getSecond(), 1);
                // The loading flag goes up before the request starts, so picking a new pair shows
                // loading again even after data was shown.
                PointHistoryViewModel.onLoadStarted(PointHistoryViewModel.this);
                Single single = AppServices.INSTANCE.getPlayerRepository().getPointHistories(year, month).map(new io.reactivex.functions.Function() {
                    public final List handleResult(List it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        // The flags follow the result: an empty list shows the empty state, and
                        // any other list clears all three flags.
                        if(it.isEmpty())
                            PointHistoryViewModel.onLoadedEmpty(PointHistoryViewModel.this);
                        else
                            PointHistoryViewModel.onLoadedNonEmpty(PointHistoryViewModel.this);
                        return it;
                    }

                    @Override
                    public Object apply(Object result) {
                        return this.handleResult((List)result);
                    }
                }).onErrorReturn(new io.reactivex.functions.Function<Throwable, List<? extends PtHistoryVo>>() {
                    @Override
                    public final List<PtHistoryVo> apply(Throwable it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        PointHistoryViewModel.failWith(PointHistoryViewModel.this, it);
                        return CollectionsKt.emptyList();
                    }
                });
                Intrinsics.checkNotNullExpressionValue(single, "Repo.user.getPointHistor\u2026<PtHistoryVo>()\n        }");
                // fromPublisher needs a Publisher, so the Single is converted into a one-item
                // Flowable.
                return LiveDataReactiveStreams.fromPublisher(single.toFlowable());
            }
        });
        Intrinsics.checkNotNullExpressionValue(historyData, "Transformations.switchMap(this) { transform(it) }");
        this.history = historyData;
    }

    /**
     * These static helpers let the anonymous callbacks above reach the private state setters.
     */
    public static final void onLoadedNonEmpty(PointHistoryViewModel viewModel) {
        viewModel.hideStates();
    }

    public static final void failWith(PointHistoryViewModel viewModel, Throwable error) {
        viewModel.showError(error);
    }

    public static final void onLoadStarted(PointHistoryViewModel viewModel) {
        viewModel.showLoading();
    }

    public static final void onLoadedEmpty(PointHistoryViewModel viewModel) {
        viewModel.showEmpty();
    }
}
