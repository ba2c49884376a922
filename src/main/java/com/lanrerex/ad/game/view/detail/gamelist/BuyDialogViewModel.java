/*
 * Backs a dialog for buying a goods item. The selected GoodsVo drives derived LiveData for the
 * price text, the deduction notice, the input titles, the second input's visibility and a help
 * image, while two MutableLiveData fields hold the typed ids. setGoods selects the item and
 * prefills ids saved for its game, and the text-change callbacks keep input1Text and input2Text
 * current. onBuyClicked either marks empty fields with a red border and a hint, or saves the ids,
 * sends a top-up request and reports its outcome through showResult. One-shot signals to the view
 * go through ThrottledEventSource instances, and isLoadingPlayer, isSubmitting and isResultShown
 * together tell which phase the dialog is in.
 */
package com.lanrerex.ad.game.view.detail.gamelist;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.lanrerex.ad.game.R;
import com.lanrerex.ad.game.error.ErrorHandlerKt;
import com.lanrerex.ad.game.event.ThrottledEventSource;
import com.lanrerex.ad.game.extensions.LiveDataKt;
import com.lanrerex.ad.game.extensions.UiUtilsKt;
import com.lanrerex.ad.game.log.AnalyticsLogger;
import com.lanrerex.ad.game.log.LogTag;
import com.lanrerex.ad.game.util.HtmlKt;
import com.lanrerex.ad.game.data.api.VoidVo;
import com.lanrerex.ad.game.data.vo.GamePlayerInfoVo;
import com.lanrerex.ad.game.data.vo.GameVo;
import com.lanrerex.ad.game.data.vo.GoodsType;
import com.lanrerex.ad.game.data.vo.GoodsVo;
import com.lanrerex.ad.game.adnetwork.AppServices;

import androidx.arch.core.util.Function;
import io.reactivex.functions.Consumer;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Triple;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.text.MessageFormat;
import java.util.LinkedHashMap;
import java.util.Map;

public final class BuyDialogViewModel extends ViewModel {
   /**
    * Fired with false at the start of every buy click, before any validation runs.
    */
   private final ThrottledEventSource<Boolean> buyEvents = new ThrottledEventSource<>(Boolean.valueOf(true));
   private final ThrottledEventSource<Boolean> cancelEvents;
   /**
    * Lazy because its mapping reads input1Text, input2Text and input2Visible through their
    * getters, and those fields are assigned later in the constructor; evaluating it in place would
    * see them null.
    */
   private final Lazy<LiveData<Boolean>> canBuyLazy;
   private final LiveData<String> deductionNote;
   private final MutableLiveData<Boolean> dialogVisible;
   private final ThrottledEventSource<Boolean> dismissEvents;
   private final ThrottledEventSource<Boolean> confirmEvents = new ThrottledEventSource<>(Boolean.valueOf(true));
   /**
    * Same object as mutableGoods, so a value set through either name reaches every mapping built
    * on both.
    */
   private final MutableLiveData<GoodsVo> goods;
   private final LiveData<Integer> helpImageRes;
   private final MutableLiveData<Integer> input1BorderRes;
   private final LiveData<String> input1Title;
   private final MutableLiveData<String> input1Text;
   private LiveData<Boolean> input2Visible;
   private final MutableLiveData<Integer> input2BorderRes;
   private final LiveData<String> input2Title;
   private final MutableLiveData<String> input2Text;
   /**
    * True only while setGoods reads saved player ids; startSubmit and showResult also reset it to
    * false.
    */
   private final MutableLiveData<Boolean> isLoadingPlayer;
   /**
    * Phase flag: false while the form or a submission is shown, true once showResult has run;
    * buyGoodsVisible is its inverse.
    */
   private final MutableLiveData<Boolean> isResultShown;
   private final LiveData<Boolean> buyGoodsVisible;
   private final MutableLiveData<Boolean> isSubmitting;
   private final MutableLiveData<Boolean> isSuccess;
   private final MutableLiveData<GoodsVo> mutableGoods;
   private final MutableLiveData<CharSequence> resultAction;
   private final MutableLiveData<CharSequence> resultMessage;
   private final MutableLiveData<String> resultTitle;
   private final MutableLiveData<String> requiredHint;
   /**
    * Raised by onInput1Action instead of submitting when a second input is shown.
    */
   private final MutableLiveData<Boolean> submitRequested;
   private final ThrottledEventSource<Boolean> submitEvents;
   private final LiveData<String> pointText;

   public BuyDialogViewModel() {
      // Shared starting value for the three phase flags, so the dialog opens on the form with
      // nothing loading or submitting.
      Boolean initial = false;
      this.cancelEvents = new ThrottledEventSource<>(Boolean.valueOf(true));
      this.mutableGoods = new MutableLiveData<>();
      this.goods = this.mutableGoods;
      this.isLoadingPlayer = new MutableLiveData<>(initial);
      this.isSubmitting = new MutableLiveData<>(initial);
      this.isResultShown = new MutableLiveData<>(initial);
      // The buy form is visible exactly when no result is shown.
      this.buyGoodsVisible = Transformations.map(this.isResultShown, shown -> !shown);
      LiveData mapped = Transformations.map(this.goods, new Function() {
         @Override
         public final Object apply(Object value) {
            GoodsVo goodsVo = (GoodsVo)value;
            // Example: a goods item whose point is 500 yields "500 point".
            return MessageFormat.format("{0} point", goodsVo.getPoint());
         }
      });
      // Throws at once if the mapping came back null; the same guard follows each mapping below.
      Intrinsics.checkExpressionValueIsNotNull(mapped, "Transformations.map(this) { transform(it) }");
      this.pointText = (LiveData<String>)mapped;
      this.submitEvents = new ThrottledEventSource<>(Boolean.valueOf(true));
      this.canBuyLazy = LazyKt.lazy(new Function0<LiveData<Boolean>>() {
         public final LiveData<Boolean> invoke() {
            // combineLatest emits a Triple of first text, second text and second-input visibility
            // whenever any of them changes, and the map turns it into the buy-enabled flag.
            LiveData combined = Transformations.map(LiveDataKt.combineLatest(BuyDialogViewModel.this.getInput1Text(), BuyDialogViewModel.this.getInput2Text(), BuyDialogViewModel.this.getInput2Visible()), new Function() {
               @Override
               public final Object apply(Object value) {
                  // Buying needs a first input, a second one while it is visible, and two inputs that differ
                  Triple inputs = (Triple)value;
                  CharSequence firstInput = (String)inputs.getFirst();
                  boolean result = true;
                  if (firstInput != null && firstInput.length() != 0) {
                     CharSequence secondInput = (String)inputs.getSecond();
                     // Rejected when the second text is empty and visibility is anything but false
                     // (null counts as visible), or when both texts are equal. Example: "12345"
                     // and "" with visibility false gives true; "12345" and "12345" gives false
                     // whether or not the second field is shown.
                     if ((secondInput == null || secondInput.length() == 0)
                           && !Intrinsics.areEqual((Boolean)inputs.getThird(), false)
                           || Intrinsics.areEqual((String)inputs.getFirst(), (String)inputs.getSecond())) {
                        result = false;
                     }
                  } else {
                     // An empty or null first input always disables buying.
                     result = false;
                  }

                  return result;
               }
            });
            Intrinsics.checkExpressionValueIsNotNull(combined, "Transformations.map(this) { transform(it) }");
            return combined;
         }
      });
      LiveData deduction = Transformations.map(this.goods, new Function() {
         @Override
         public final Object apply(Object value) {
            // Reads the same point value as pointText, so both texts change together when the
            // goods change.
            return MessageFormat.format("{0}p will be deducted from your point,\nand it’s never be refunded.\nPlease, double check you player ID", ((GoodsVo)value).getPoint());
         }
      });
      Intrinsics.checkExpressionValueIsNotNull(deduction, "Transformations.map(this) { transform(it) }");
      this.deductionNote = (LiveData<String>)deduction;
      this.requiredHint = new MutableLiveData();
      this.dialogVisible = new MutableLiveData();
      mapped = Transformations.map(this.goods, new Function() {
         @Override
         public final Object apply(Object value) {
            GameVo game = ((GoodsVo)value).game();
            String name;
            if (game != null) {
               name = game.getName();
            } else {
               name = null;
            }

            int resId;
            if (name != null) {
               // The hash picks a candidate case and equals confirms it, so only an exact name
               // match chooses a game-specific image; a mismatch inside a case, an unknown name or
               // a null name all end at the mobile_legends drawable.
               switch(name.hashCode()) {
               case -748068712:
                  if (name.equals("PUBG Mobile")) {
                     resId = R.drawable.pubg_mobile_id_explain;
                     break;
                  }
               // Also reached by falling through from the case above when the name differs.
               default:
                  resId = R.drawable.mobile_legends_id_explain;
                  break;
               case 1246368325:
                  if (name.equals("Call of Duty Mobile")) {
                     resId = R.drawable.cod_mobile_id_explain;
                     break;
                  }

                  resId = R.drawable.mobile_legends_id_explain;
                  break;
               case 1510967146:
                  if (name.equals("Free Fire")) {
                     resId = R.drawable.free_fire_id_explain;
                     break;
                  }

                  resId = R.drawable.mobile_legends_id_explain;
               }
            } else {
               resId = R.drawable.mobile_legends_id_explain;
            }

            return resId;
         }
      });
      Intrinsics.checkExpressionValueIsNotNull(mapped, "Transformations.map(this) { transform(it) }");
      this.helpImageRes = (LiveData<Integer>)mapped;
      // Both inputs start with the grey border; onBuyClicked swaps in the red variant for fields
      // that are missing.
      Integer defaultBorder = R.drawable.border_5_lgrey;
      this.input1BorderRes = new MutableLiveData<Integer>(defaultBorder);
      LiveData inputData = Transformations.map(this.mutableGoods, new Function() {
         @Override
         public final Object apply(Object value) {
            // Index 0 selects the first input's title; the mapping further down uses index 1 for
            // the second.
            return ((GoodsVo)value).inputTitle(0);
         }
      });
      Intrinsics.checkExpressionValueIsNotNull(inputData, "Transformations.map(this) { transform(it) }");
      this.input1Title = (LiveData<String>)inputData;
      this.input1Text = new MutableLiveData();
      inputData = Transformations.map(this.goods, new Function() {
         @Override
         public final Object apply(Object value) {
            // Visibility of the second input depends on the goods, so switching goods can show or
            // hide it.
            return ((GoodsVo)value).inputVisible(1);
         }
      });
      Intrinsics.checkExpressionValueIsNotNull(inputData, "Transformations.map(this) { transform(it) }");
      this.input2Visible = (LiveData<Boolean>)inputData;
      this.input2BorderRes = new MutableLiveData<Integer>(defaultBorder);
      inputData = Transformations.map(this.mutableGoods, new Function() {
         @Override
         public final Object apply(Object value) {
            return ((GoodsVo)value).inputTitle(1);
         }
      });
      Intrinsics.checkExpressionValueIsNotNull(inputData, "Transformations.map(this) { transform(it) }");
      this.input2Title = (LiveData<String>)inputData;
      this.submitRequested = new MutableLiveData<>();
      this.input2Text = new MutableLiveData();
      this.resultTitle = new MutableLiveData<>();
      this.resultMessage = new MutableLiveData<>();
      this.resultAction = new MutableLiveData<>();
      this.isSuccess = new MutableLiveData<>();
      this.dismissEvents = new ThrottledEventSource<>(Boolean.valueOf(true));
   }

   /**
    * Moves the dialog into the submitting phase: clears the loading flag, sets isSubmitting and
    * hides any earlier result, which makes buyGoodsVisible true again.
    */
   private final void startSubmit() {
      Boolean off = false;
      this.isLoadingPlayer.setValue(off);
      this.isSubmitting.setValue(true);
      this.isResultShown.setValue(off);
   }

   // Applies the default of the optional force flag
   public static void setGoods$default(BuyDialogViewModel viewModel, GoodsVo param, boolean force, int mask, Object marker) {
      // Bit 2 of the mask means the caller left force out, so it falls back to false and equal
      // goods are skipped.
      if ((mask & 2) != 0) {
         force = false;
      }

      viewModel.setGoods(param, force);
   }

   /**
    * Ends the submitting phase. With no error it sets isSuccess and shows the fixed success title,
    * message and tracking link; with an error it clears title and action and shows the text from
    * ErrorHandlerKt.alertMsg. Either way the loading and submitting flags are cleared and
    * isResultShown is set last, which hides the buy form.
    */
   private final void showResult(Throwable error) {
      Boolean on = true;
      Boolean off = false;
      if (error == null) {
         this.isSuccess.setValue(on);
         this.resultTitle.setValue("Purchase completed");
         this.resultMessage.setValue(HtmlKt.toHtml("The item you purchased will be sent <br> within <font color='#ff0000'><u>24 hours.</u></font>"));
         this.resultAction.setValue(HtmlKt.toHtml("<u>Tracking status here</u>"));
      } else {
         this.isSuccess.setValue(off);
         this.resultTitle.setValue("");
         this.resultMessage.setValue(ErrorHandlerKt.alertMsg(error));
         this.resultAction.setValue("");
      }

      this.isLoadingPlayer.setValue(off);
      this.isSubmitting.setValue(off);
      this.isResultShown.setValue(on);
   }

   public final MutableLiveData<GoodsVo> getGoods() {
      return this.goods;
   }

   public final LiveData<String> getDeductionNote() {
      return this.deductionNote;
   }

   /**
    * Validates the inputs and either flags the missing ones or submits. The second input counts as
    * filled when it is hidden; only a value of exactly false hides it, and null is treated as
    * visible.
    */
   public final void onBuyClicked() {
      AnalyticsLogger.pushAction$default("onBuyGameGoods", null, 2, null);
      ThrottledEventSource buyEventSource = this.buyEvents;
      Boolean off = false;
      // Observers hear about every click, including ones that fail validation below.
      buyEventSource.send(off);
      String text = this.input1Text.getValue();
      boolean input2Filled = false;
      boolean input1Filled;
      if (text != null && text.length() > 0) {
         input1Filled = true;
      } else {
         input1Filled = false;
      }

      if (Intrinsics.areEqual(this.input2Visible.getValue(), off) ^ true) {
         text = this.input2Text.getValue();
         if (text != null && text.length() > 0) {
            input2Filled = true;
         }
      } else {
         input2Filled = true;
      }

      // Both fields are empty: both borders turn red and the hint names both titles, e.g. "* A, B
      // Required" for titles A and B; with no goods set, a title prints as "null".
      if (input1Filled ^ true && input2Filled ^ true) {
         this.input1BorderRes.setValue(R.drawable.border_5_lgrey_red);
         this.input2BorderRes.setValue(R.drawable.border_5_lgrey_red);
         MutableLiveData hint = this.requiredHint;
         StringBuilder builder = new StringBuilder();
         builder.append("* ");
         GoodsVo selected = this.mutableGoods.getValue();
         String secondTitle = null;
         if (selected != null) {
            text = selected.inputTitle(0);
         } else {
            text = null;
         }

         builder.append(text);
         builder.append(", ");
         GoodsVo selectedAgain = this.mutableGoods.getValue();
         if (selectedAgain != null) {
            secondTitle = selectedAgain.inputTitle(1);
         }

         builder.append(secondTitle);
         builder.append(" Required");
         hint.setValue(builder.toString());
      } else {
         if (input1Filled) {
            if (input2Filled) {
               // Proceeds unless canBuy() currently holds false; a null value also passes.
               if (Intrinsics.areEqual(this.canBuy().getValue(), off) ^ true) {
                  GoodsVo current = this.goods.getValue();
                  if (current != null) {
                     String goodsId = current.getId();
                     if (goodsId != null) {
                        String playerId = this.input1Text.getValue();
                        // A null first text ends the click with no feedback; the second text
                        // defaults to an empty string.
                        if (playerId != null) {
                           Intrinsics.checkExpressionValueIsNotNull(playerId, "onGoodsEdit1Text.value ?: return");
                           String zoneId = this.input2Text.getValue();
                           if (zoneId == null) {
                              zoneId = "";
                           }

                           Intrinsics.checkExpressionValueIsNotNull(zoneId, "onGoodsEdit2Text.value ?: \"\"");
                           current = this.goods.getValue();
                           if (current != null) {
                              // Ids are saved under the game type id before the request is sent,
                              // so they are kept even if the top-up fails, and setGoods prefills
                              // them next time.
                              AppServices.INSTANCE.getPlayerRepository().savePlayerInfo(new GamePlayerInfoVo(current.getTypeGameId(), playerId, zoneId));
                           }

                           // Keys come from the goods' input definitions: the first key takes the
                           // first text and the second key the second text, even when the second
                           // input is hidden and its value is empty.
                           Map queries = new LinkedHashMap();
                           GoodsVo selected = this.mutableGoods.getValue();
                           if (selected != null) {
                              queries.put(selected.inputQueryKey(0), playerId);
                              queries.put(selected.inputQueryKey(1), zoneId);
                           }

                           // Switch to the submitting phase before subscribing, so the view shows
                           // progress while the request runs.
                           this.startSubmit();
                           Intrinsics.checkExpressionValueIsNotNull(AppServices.INSTANCE.getPlayerRepository().topUp(goodsId, queries).subscribe(new Consumer<VoidVo>() {
                              @Override
                              public final void accept(VoidVo response) {
                                 AnalyticsLogger.logSuccess(LogTag.TagBuyGameGoods);
                                 BuyDialogViewModel.this.showResult(null);
                              }
                           }, new Consumer<Throwable>() {
                              @Override
                              public final void accept(Throwable error) {
                                 Intrinsics.checkExpressionValueIsNotNull(error, "it");
                                 // When the shared handler reports the error as handled, the
                                 // dialog is cancelled rather than showing a failure result.
                                 if (ErrorHandlerKt.handle(error, LogTag.TagBuyGameGoods.name())) {
                                    BuyDialogViewModel.this.getCancelEvents().send(true);
                                 } else {
                                    BuyDialogViewModel.this.showResult(error);
                                 }
                              }
                           }), "Repo.user.topup(gameItem…mplete(it)\n            })");
                        }
                     }
                  }
               }
            } else {
               // Only the second field is missing: the first border goes back to grey and the hint
               // names only the second title.
               this.input1BorderRes.setValue(R.drawable.border_5_lgrey);
               this.input2BorderRes.setValue(R.drawable.border_5_lgrey_red);
               MutableLiveData hint = this.requiredHint;
               StringBuilder builder = new StringBuilder();
               builder.append("* ");
               GoodsVo selected = this.mutableGoods.getValue();
               if (selected != null) {
                  text = selected.inputTitle(1);
               } else {
                  text = null;
               }

               builder.append(text);
               builder.append(" Required");
               hint.setValue(builder.toString());
            }
         } else {
            // Only the first field is missing: its border turns red, the second goes back to grey,
            // and the hint names the first title.
            this.input1BorderRes.setValue(R.drawable.border_5_lgrey_red);
            this.input2BorderRes.setValue(R.drawable.border_5_lgrey);
            MutableLiveData hint = this.requiredHint;
            StringBuilder builder = new StringBuilder();
            builder.append("* ");
            GoodsVo selected = this.mutableGoods.getValue();
            if (selected != null) {
               text = selected.inputTitle(0);
            } else {
               text = null;
            }

            builder.append(text);
            builder.append(" Required");
            hint.setValue(builder.toString());
         }
      }
   }

   /**
    * Selects the goods shown in the dialog. Unless force is true, passing the goods already held
    * does nothing, which keeps typed text from being replaced by saved ids. New goods update every
    * mapped title, price and image.
    */
   public final void setGoods(GoodsVo param, boolean force) {
      Intrinsics.checkParameterIsNotNull(param, "param");
      if (!force && Intrinsics.areEqual(param, this.mutableGoods.getValue())) {
         return;
      }

      this.mutableGoods.setValue(param);
      if (GoodsType.game == param.getTypeGoods()) {
         // Set while the saved ids are read, and cleared once they are filled in.
         this.isLoadingPlayer.setValue(true);
         // Saved ids are looked up by the goods' game type id, the same key onBuyClicked saves
         // under.
         GamePlayerInfoVo playerInfo = AppServices.INSTANCE.getPlayerRepository().getPlayerInfo(param.getTypeGameId());
         if (playerInfo != null) {
            String value = playerInfo.getPlayerId();
            // Only non-null saved values overwrite the fields; otherwise any text already typed
            // stays.
            if (value != null) {
               this.input1Text.setValue(value);
            }

            value = playerInfo.getZoneId();
            if (value != null) {
               this.input2Text.setValue(value);
            }
         }
         this.isLoadingPlayer.setValue(false);
      }
   }

   public final void onInput1TextChanged(CharSequence s, int start, int before, int count) {
      Intrinsics.checkParameterIsNotNull(s, "s");
      // Stores the whole current text; start, before and count are not used.
      this.input1Text.setValue(s.toString());
   }

   public final boolean onInput1Action(TextView view, int actionId, KeyEvent event) {
      boolean handled;
      if (UiUtilsKt.isSubmitAction(actionId, event)) {
         // With a second input shown, the first input's action only raises submitRequested; here
         // null visibility counts as hidden, unlike in onBuyClicked.
         if (Intrinsics.areEqual(this.input2Visible.getValue(), true)) {
            this.submitRequested.setValue(true);
         } else {
            this.submit();
         }

         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }

   public final void onInput2TextChanged(CharSequence s, int start, int before, int count) {
      Intrinsics.checkParameterIsNotNull(s, "s");
      this.input2Text.setValue(s.toString());
   }

   public final boolean onInput2Action(TextView view, int actionId, KeyEvent event) {
      boolean handled;
      if (UiUtilsKt.isSubmitAction(actionId, event)) {
         this.submit();
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }

   public final void submit() {
      // Only sends the signal; nothing here validates the inputs or starts the request.
      this.submitEvents.send(true);
   }

   public final void cancel() {
      this.cancelEvents.send(true);
   }

   public final void hideDialog() {
      this.dialogVisible.setValue(false);
   }

   public final void showDialog() {
      this.dialogVisible.setValue(true);
   }

   public final void showInfoDialog() {
      this.dialogVisible.setValue(true);
   }

   public final void dismiss() {
      this.dismissEvents.send(true);
   }

   public final void onConfirmClick() {
      this.confirmEvents.send(true);
   }

   public final ThrottledEventSource<Boolean> getConfirmEvent() {
      return this.confirmEvents;
   }

   public final LiveData<Boolean> getBuyGoodsVisible() {
      return this.buyGoodsVisible;
   }

   public final LiveData<Boolean> canBuy() {
      return this.canBuyLazy.getValue();
   }

   public final LiveData<Boolean> getInput2Visible() {
      return this.input2Visible;
   }

   public final MutableLiveData<Integer> getInput1BorderRes() {
      return this.input1BorderRes;
   }

   public final LiveData<String> getInput1Title() {
      return this.input1Title;
   }

   public final MutableLiveData<Integer> getInput2BorderRes() {
      return this.input2BorderRes;
   }

   public final LiveData<String> getInput2Title() {
      return this.input2Title;
   }

   public final MutableLiveData<String> getRequiredHint() {
      return this.requiredHint;
   }

   public final LiveData<String> getPointText() {
      return this.pointText;
   }

   public final ThrottledEventSource<Boolean> getBuyEvents() {
      return this.buyEvents;
   }

   public final LiveData<Integer> getHelpImageRes() {
      return this.helpImageRes;
   }

   public final MutableLiveData<Boolean> getDialogVisible() {
      return this.dialogVisible;
   }

   public final ThrottledEventSource<Boolean> getSubmitEvents() {
      return this.submitEvents;
   }

   public final ThrottledEventSource<Boolean> getCancelEvents() {
      return this.cancelEvents;
   }

   public final MutableLiveData<String> getInput1Text() {
      return this.input1Text;
   }

   public final MutableLiveData<String> getInput2Text() {
      return this.input2Text;
   }

   public final ThrottledEventSource<Boolean> getDismissEvents() {
      return this.dismissEvents;
   }

   public final MutableLiveData<Boolean> getSubmitRequested() {
      return this.submitRequested;
   }

   public final MutableLiveData<CharSequence> getMessage() {
      return this.resultMessage;
   }

   public final MutableLiveData<CharSequence> getConfirmText() {
      return this.resultAction;
   }

   /**
    * Exposes isSuccess, so the confirm button shows only after a successful top-up.
    */
   public final MutableLiveData<Boolean> getConfirmButtonVisible() {
      return this.isSuccess;
   }

   public final MutableLiveData<String> getTitle() {
      return this.resultTitle;
   }

   /**
    * Exposes isResultShown: true from showResult until startSubmit runs again.
    */
   public final MutableLiveData<Boolean> getBuyCompleteVisible() {
      return this.isResultShown;
   }

   /**
    * Exposes isLoadingPlayer, the flag set while saved ids are read, not the submission flag.
    */
   public final MutableLiveData<Boolean> getLoading() {
      return this.isLoadingPlayer;
   }

   public final MutableLiveData<Boolean> getSubmitting() {
      return this.isSubmitting;
   }
}
