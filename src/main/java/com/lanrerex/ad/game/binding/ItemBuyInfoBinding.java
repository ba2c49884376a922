/*
 * Binds a buy-info list item to a GoodsListViewModel through nine LiveData properties, each
 * observed in its own local field slot. onFieldChange sends a change by slot to its onChange
 * method, which ORs in one dirty bit. setViewModel and invalidateAll set their own bits and
 * request a rebind. executeBindings takes and clears the bits under the lock, re-reads only the
 * properties whose bits call for it, and pushes the values to the views. Taps on the buy button
 * and the country layout go back to the view model through onItemClick.
 */
package com.lanrerex.ad.game.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrerex.ad.game.widget.listener.ClickListenerAdapter;
import com.lanrerex.ad.game.data.vo.CountryVo;
import com.lanrerex.ad.game.data.vo.GoodsVo;
import com.lanrerex.ad.game.binding2.BindingAdaptersKt;
import com.lanrerex.ad.game.view.detail.gamelist.GoodsListKt;
import com.lanrerex.ad.game.view.detail.gamelist.GoodsListViewModel;

import java.util.List;

public class ItemBuyInfoBinding extends BuyInfoListFragmentBinding implements ClickListenerAdapter.ClickHandler {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  @Nullable
  private final View.OnClickListener mCallback2;

  @Nullable
  private final View.OnClickListener mCallback1;

  @NonNull
  private final LinearLayout countryLayout;

  @NonNull
  private final LinearLayout currencyAbsentLayout;

  @NonNull
  private final TextView noticeText;

  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  private final ImageButton buyButton;

  @NonNull
  private final TextView gameNameText;

  @NonNull
  private final TextView pointsText;

  @NonNull
  private final ImageView countryFlag;

  @NonNull
  private final TextView countryNameText;

  @NonNull
  private final TextView giftCardNoticeText;

  /**
   * Bit map: 0x1 country, 0x2 gameNotice, 0x4 hasNoCurrency, 0x8 giftCardNotice, 0x10 popular,
   * 0x20 points, 0x40 goodsList, 0x80 currencyAbsent, 0x100 gameName. Each of these is 1 shifted
   * left by the property's slot number. 0x200 marks a new view model and 0x400 a full
   * invalidation. All access is inside synchronized(this). The field starts at -1, but the
   * constructor's invalidateAll replaces that with 0x400.
   */
  private long dirtyFlags = -1L;

  public ItemBuyInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings gathers the layout's 11 tagged views into an array indexed 0 to 10, in the order
    // the private constructor reads them.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private ItemBuyInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 9 is the number of local field slots, one per LiveData registered in executeBindings.
    // bindings[10] is the RecyclerView that the superclass keeps as list.
    super(bindingComponent, root, 9
        , (androidx.recyclerview.widget.RecyclerView) bindings[10]
        );
    // Each view's layout tag is cleared once mapBindings has used it to find the view.
    this.list.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.buyButton = (ImageButton) bindings[1];
    this.buyButton.setTag(null);
    this.gameNameText = (TextView) bindings[2];
    this.gameNameText.setTag(null);
    this.pointsText = (TextView) bindings[3];
    this.pointsText.setTag(null);
    this.countryLayout = (LinearLayout) bindings[4];
    this.countryLayout.setTag(null);
    this.countryFlag = (ImageView) bindings[5];
    this.countryFlag.setTag(null);
    this.countryNameText = (TextView) bindings[6];
    this.countryNameText.setTag(null);
    this.noticeText = (TextView) bindings[7];
    this.noticeText.setTag(null);
    this.currencyAbsentLayout = (LinearLayout) bindings[8];
    this.currencyAbsentLayout.setTag(null);
    this.giftCardNoticeText = (TextView) bindings[9];
    this.giftCardNoticeText.setTag(null);
    setRootTag(root);
    // listeners
    mCallback2 = new ClickListenerAdapter(this, 2);
    // The ids come back as sourceId in onItemClick: 1 is the buy button, 2 is the country layout.
    mCallback1 = new ClickListenerAdapter(this, 1);
    // Sets only the 0x400 bit, so the first executeBindings reads every property and attaches both
    // click listeners.
    invalidateAll();
  }

  /**
   * Reached through onFieldChange when the LiveData in slot 0 emits. Only fieldId 0 counts as a
   * value change: it marks 0x1 and returns true so a rebind follows. Any other fieldId returns
   * false. The eight methods below follow the same pattern, each with its own slot and bit.
   */
  private boolean onChangeViewModelCountry(LiveData<CountryVo> ViewModelCountry, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelHasNoCurrency(LiveData<Boolean> ViewModelHasNoCurrency, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelGameNotice(LiveData<String> ViewModelGameNotice, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelPopular(LiveData<Boolean> ViewModelPopular, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelCurrencyAbsent(LiveData<Boolean> ViewModelCurrencyAbsent, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelGiftCardNotice(LiveData<CharSequence> ViewModelGiftCardNotice, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelGoodsList(LiveData<List<GoodsVo>> ViewModelGoodsList, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelGameName(LiveData<String> ViewModelGameName, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelPoints(LiveData<String> ViewModelPoints, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // The bits are copied and cleared in one locked step, so a change that arrives while views are
    // being updated sets fresh bits for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // When viewModel is null, every read below yields null or false. Texts are then cleared and
    // the flag-driven views hidden.
    GoodsListViewModel viewModel = mViewModel;

    String viewModelCountryName = null;
    String viewModelCountryId = null;
    String viewModelGameNoticeGetValue = null;
    int viewModelHasNoCurrencyVisibility = 0;
    CharSequence viewModelGiftCardNoticeGetValue = null;
    int viewModelPopularVisibility = 0;
    String viewModelPointsGetValue = null;
    List<GoodsVo> viewModelGoodsListGetValue = null;
    int viewModelCurrencyAbsentVisibility = 0;
    String viewModelGameNameGetValue = null;

    // 0x7ff covers all eleven bits from 0x1 to 0x400. If none is set, nothing is read.
    if ((dirtyFlags & 0x7ffL) != 0) {

      // Each mask is the property's own bit plus 0x200 and 0x400. For example, 0x601 = 0x400 |
      // 0x200 | 0x1, so the country is re-read when it emits, when the view model is replaced, or
      // on full invalidation.
      if ((dirtyFlags & 0x601L) != 0) {
        // read viewModel.country
        LiveData<CountryVo> viewModelCountry = viewModel != null ? viewModel.getCountry() : null;
        // Re-registering slot 0 moves the observer to the current LiveData, or drops it when that
        // is null. Later emissions then arrive as onFieldChange with id 0.
        updateLiveDataRegistration(0, viewModelCountry);

        // read viewModel.country.getValue()
        CountryVo viewModelCountryGetValue = viewModelCountry != null ? viewModelCountry.getValue() : null;
        // With no country value, both name and id stay null, and the flag and name setters receive
        // null.
        if((viewModelCountryGetValue) != (null)) {
          // read viewModel.country.getValue().name
          viewModelCountryName = viewModelCountryGetValue.getName();
          // read viewModel.country.getValue().id
          viewModelCountryId = viewModelCountryGetValue.getId();
        }
      }

      if ((dirtyFlags & 0x602L) != 0) {
        // read viewModel.gameNotice
        LiveData<String> viewModelGameNotice = viewModel != null ? viewModel.getGameNotice() : null;
        updateLiveDataRegistration(1, viewModelGameNotice);

        // read viewModel.gameNotice.getValue()
        viewModelGameNoticeGetValue = viewModelGameNotice != null ? viewModelGameNotice.getValue() : null;
      }

      // hasNoCurrency drives countryLayout. safeUnbox turns a missing or null value into false,
      // which gives INVISIBLE, so the layout keeps its space; popular and currencyAbsent use GONE
      // instead.
      if ((dirtyFlags & 0x604L) != 0) {
        // read viewModel.hasNoCurrency
        LiveData<Boolean> viewModelHasNoCurrency = viewModel != null ? viewModel.getHasNoCurrency() : null;
        updateLiveDataRegistration(2, viewModelHasNoCurrency);

        // read viewModel.hasNoCurrency.getValue()
        boolean viewModelHasNoCurrencyGetValue = ViewDataBinding.safeUnbox(viewModelHasNoCurrency != null ? viewModelHasNoCurrency.getValue() : null);

        if ((dirtyFlags & 0x604L) != 0) {
          dirtyFlags |= viewModelHasNoCurrencyGetValue
              ? 0x4000L
              : 0x2000L;
        }
        // read viewModel.hasNoCurrency.getValue() ? View.VISIBLE : View.INVISIBLE
        viewModelHasNoCurrencyVisibility = viewModelHasNoCurrencyGetValue ? View.VISIBLE : View.INVISIBLE;
      }

      if ((dirtyFlags & 0x608L) != 0) {
        // read viewModel.giftCardNotice
        LiveData<CharSequence> viewModelGiftCardNotice = viewModel != null ? viewModel.getGiftCardNotice() : null;
        updateLiveDataRegistration(3, viewModelGiftCardNotice);

        // read viewModel.giftCardNotice.getValue()
        viewModelGiftCardNoticeGetValue = viewModelGiftCardNotice != null ? viewModelGiftCardNotice.getValue() : null;
      }

      // popular drives noticeText's visibility: VISIBLE only when the value is true, otherwise
      // GONE.
      if ((dirtyFlags & 0x610L) != 0) {
        // read viewModel.popular
        LiveData<Boolean> viewModelPopular = viewModel != null ? viewModel.getPopular() : null;
        updateLiveDataRegistration(4, viewModelPopular);

        // read viewModel.popular.getValue()
        boolean viewModelPopularGetValue = ViewDataBinding.safeUnbox(viewModelPopular != null ? viewModelPopular.getValue() : null);

        if ((dirtyFlags & 0x610L) != 0) {
          dirtyFlags |= viewModelPopularGetValue
              ? 0x10000L
              : 0x8000L;
        }
        // read viewModel.popular.getValue() ? View.VISIBLE : View.GONE
        viewModelPopularVisibility = viewModelPopularGetValue ? View.VISIBLE : View.GONE;
      }

      if ((dirtyFlags & 0x620L) != 0) {
        // read viewModel.points
        LiveData<String> viewModelPoints = viewModel != null ? viewModel.getPoints() : null;
        updateLiveDataRegistration(5, viewModelPoints);

        // read viewModel.points.getValue()
        viewModelPointsGetValue = viewModelPoints != null ? viewModelPoints.getValue() : null;
      }

      if ((dirtyFlags & 0x640L) != 0) {
        // read viewModel.goodsList
        LiveData<List<GoodsVo>> viewModelGoodsList = viewModel != null ? viewModel.getGoodsList() : null;
        updateLiveDataRegistration(6, viewModelGoodsList);

        // read viewModel.goodsList.getValue()
        viewModelGoodsListGetValue = viewModelGoodsList != null ? viewModelGoodsList.getValue() : null;
      }

      // currencyAbsent drives currencyAbsentLayout. That layout is shown only for a true value and
      // removed from layout otherwise.
      if ((dirtyFlags & 0x680L) != 0) {
        // read viewModel.currencyAbsent
        LiveData<Boolean> viewModelCurrencyAbsent = viewModel != null ? viewModel.getCurrencyAbsent() : null;
        updateLiveDataRegistration(7, viewModelCurrencyAbsent);

        // read viewModel.currencyAbsent.getValue()
        boolean viewModelCurrencyAbsentGetValue = ViewDataBinding.safeUnbox(viewModelCurrencyAbsent != null ? viewModelCurrencyAbsent.getValue() : null);

        if ((dirtyFlags & 0x680L) != 0) {
          dirtyFlags |= viewModelCurrencyAbsentGetValue
              ? 0x1000L
              : 0x800L;
        }
        // read viewModel.currencyAbsent.getValue() ? View.VISIBLE : View.GONE
        viewModelCurrencyAbsentVisibility = viewModelCurrencyAbsentGetValue ? View.VISIBLE : View.GONE;
      }

      if ((dirtyFlags & 0x700L) != 0) {
        // read viewModel.gameName
        LiveData<String> viewModelGameName = viewModel != null ? viewModel.getGameName() : null;
        updateLiveDataRegistration(8, viewModelGameName);

        // read viewModel.gameName.getValue()
        viewModelGameNameGetValue = viewModelGameName != null ? viewModelGameName.getValue() : null;
      }
    }
    // The apply phase repeats the read-phase masks, so a view is touched only when its value was
    // recomputed in this pass.
    if ((dirtyFlags & 0x640L) != 0) {
      // bindGoodsList receives null when there is no view model or no list value yet.
      GoodsListKt.bindGoodsList(this.list, viewModelGoodsListGetValue);
    }
    // Listeners are attached only on a full invalidation, which the constructor triggers.
    // Replacing the view model does not reattach them; taps still reach the new model because
    // onItemClick reads mViewModel at click time.
    if ((dirtyFlags & 0x400L) != 0) {
      this.buyButton.setOnClickListener(mCallback1);
      this.countryLayout.setOnClickListener(mCallback2);
    }
    if ((dirtyFlags & 0x700L) != 0) {
      TextViewBindingAdapter.setText(this.gameNameText, viewModelGameNameGetValue);
    }
    if ((dirtyFlags & 0x620L) != 0) {
      TextViewBindingAdapter.setText(this.pointsText, viewModelPointsGetValue);
    }
    // countryLayout's visibility comes from hasNoCurrency, not from the country value.
    if ((dirtyFlags & 0x604L) != 0) {
      this.countryLayout.setVisibility(viewModelHasNoCurrencyVisibility);
    }
    if ((dirtyFlags & 0x601L) != 0) {
      BindingAdaptersKt.setCountryFlag(this.countryFlag, viewModelCountryId);
      TextViewBindingAdapter.setText(this.countryNameText, viewModelCountryName);
    }
    if ((dirtyFlags & 0x602L) != 0) {
      TextViewBindingAdapter.setText(this.noticeText, viewModelGameNoticeGetValue);
    }
    // noticeText takes its text from gameNotice (mask 0x602) and its visibility from popular (mask
    // 0x610), so each can change without the other.
    if ((dirtyFlags & 0x610L) != 0) {
      this.noticeText.setVisibility(viewModelPopularVisibility);
    }
    if ((dirtyFlags & 0x680L) != 0) {
      this.currencyAbsentLayout.setVisibility(viewModelCurrencyAbsentVisibility);
    }
    if ((dirtyFlags & 0x608L) != 0) {
      TextViewBindingAdapter.setText(this.giftCardNoticeText, viewModelGiftCardNoticeGetValue);
    }
  }

  @Override
  public final void onItemClick(int sourceId, View view) {
    // sourceId is the id given to each ClickListenerAdapter in the constructor. Ids other than 1
    // and 2 fall through, and with no view model a tap does nothing.
    GoodsListViewModel viewModel = mViewModel;
    switch(sourceId) {
      case 1: {
        boolean hasViewModel = (viewModel) != (null);
        if (hasViewModel) {
          viewModel.onBuyButtonClick();
        }
        break;
      }
      case 2: {
        boolean hasViewModel = (viewModel) != (null);
        if (hasViewModel) {
          viewModel.onCountryClick();
        }
        break;
      }
    }
  }

  @Override
  public void setViewModel(@Nullable GoodsListViewModel ViewModel) {
    // The 0x200 bit makes the next executeBindings re-read all nine properties from the new model
    // and move every observer to its LiveData.
    this.mViewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x200L;
    }
    // 5 is the same variable id that setVariable accepts.
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  /**
   * localFieldId is the slot number passed to updateLiveDataRegistration. Each cast matches the
   * LiveData type registered in that slot. Unknown slots return false, so no rebind is requested.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelCountry((LiveData<CountryVo>) object, fieldId);
      case 1 :
        return onChangeViewModelGameNotice((LiveData<String>) object, fieldId);
      case 2 :
        return onChangeViewModelHasNoCurrency((LiveData<Boolean>) object, fieldId);
      case 3 :
        return onChangeViewModelGiftCardNotice((LiveData<CharSequence>) object, fieldId);
      case 4 :
        return onChangeViewModelPopular((LiveData<Boolean>) object, fieldId);
      case 5 :
        return onChangeViewModelPoints((LiveData<String>) object, fieldId);
      case 6 :
        return onChangeViewModelGoodsList((LiveData<List<GoodsVo>>) object, fieldId);
      case 7 :
        return onChangeViewModelCurrencyAbsent((LiveData<Boolean>) object, fieldId);
      case 8 :
        return onChangeViewModelGameName((LiveData<String>) object, fieldId);
    }
    return false;
  }

  /**
   * Stays true until executeBindings has taken and cleared the pending bits.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    // This is an assignment, so any pending property bits are dropped. That loses nothing, because
    // every mask includes 0x400 and so every property is re-read.
    synchronized(this) {
        dirtyFlags = 0x400L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only variable id 5, the view model, is handled. Any other id returns false so the caller can
    // see it was not applied.
    if (5 == variableId) {
      setViewModel((GoodsListViewModel) variable);
      return true;
    }
    return false;
  }
}
