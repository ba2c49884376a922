/*
 * Holds one point-history entry and derives display values for a history row from its type and
 * paymentStatus strings. Only BUY and TOPUP entries get status-dependent text, colors and flags.
 * Other types get a plus sign on the points and neutral defaults such as black, "-", false or
 * null. Several getters read BufferRegistry buffers, so item delay, country and amount depend on
 * what those buffers hold when the getter runs, and nothing is cached. listFolded is the only UI
 * state used by the getters, and flipping it flips paymentStatusVisible and hasMore together.
 */
package com.lanrerex.ad.game.data.vo

import android.graphics.Color
import android.graphics.Paint
import com.lanrerex.ad.game.cache.BufferRegistry
import com.lanrerex.ad.game.cache.Identifiable
import com.lanrerex.ad.game.data.vo.PtHistoryVoKt.beautifyGiftCardCode
import java.text.MessageFormat
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Every field has a default, so an instance can be built empty. The getters compare type and
 * paymentStatus by exact, case-sensitive match, so an unlisted or null value falls into the else
 * branches. pointText goes through MessageFormat, which groups digits by locale, so a BUY of 1500
 * points reads "-1,500" in an English locale.
 */
data class PtHistoryVo(
    var id: String = "",
    var gameItemId: String = "",
    var giftCardId: String = "",
    var playerId: String = "",
    var tag: String? = null,

    var point: Int = 0,                  // 포인트

    var friendUserId: Long? = null,    // 친구초대 보상 사용자
    var adNetwork: String? = null,  // 광고 네트워크
    var giftCardCode: String? = null,   // 구글 플레이 기프트 카드 코드
    var type: String? = null,            // 타입 (BUY, TOPUP 등)
    var email: String? = null,   // 사용자 이메일
    var countryCode: String? = null,   // 국가 코드

    var paymentStatus: String? = null,   // 정산 상태 (PENDING, COMPLETED, FAILED)
    var paymentFailedReason: String? = null,   // 결제 실패 사유

    var bonusReason: String? = null,   // 보너스 사유

    var title: String? = null,       // 제목
    var content: String? = null,         // 내용

    var updatedAt: Date? = null,         // 수정일
    var createdAt: Date? = null,         // 생성일

    var lateDelivery: Boolean = true,   // 지연 배송

    // 목록 접힘 / 포커스 상태
    var listFolded: Boolean = true,
    var listFocued: Boolean = false,
) : Identifiable {

    /**
     * Satisfies Identifiable with the plain id field, with no prefix or transformation.
     */
    override fun rxId(): String {
        return id
    }

    // 포인트 텍스트
    val pointText: String
        get() = when (type) {
            "BUY", "TOPUP" -> MessageFormat.format("-{0}", point)
            else -> MessageFormat.format("+{0}", point)
        }

    // 포인트 색상
    val pointTextColor: Int
        get() = when (type) {
            "BUY", "TOPUP" -> when (paymentStatus) {
                "PENDING", "COMPLETED" -> Color.parseColor("#7633ed")
                "FAILED" -> Color.parseColor("#ff0000")
                else -> Color.BLACK
            }
            else -> Color.BLACK
        }

    // 포인트 텍스트 플래그 (실패 시 취소선)
    val pointTextFlag: Int
        get() = when (type) {
            "BUY", "TOPUP" -> when (paymentStatus) {
                "PENDING", "COMPLETED" -> 0
                "FAILED" -> Paint.STRIKE_THRU_TEXT_FLAG
                else -> 0
            }
            else -> 0
        }

    // 지연 배송 유무
    fun isLateDelivery(): Boolean {
        // The flag short-circuits before the buffer scan. It defaults to true, so the lookup is
        // skipped only when it has been set false.
        if (!lateDelivery) return false
        // Linear search of the goods game buffer by gameItemId. If ids repeat, the first match
        // wins, and a missing item gives null.
        val item = BufferRegistry.goodsGameBuffer.list.firstOrNull { item -> item.id == gameItemId }
        // Only items whose gameId is exactly "2" or "3" count as delayed. No match in the buffer
        // means the entry is not delayed.
        return item != null && (item.gameId == "2" || item.gameId == "3")
    }

    // 제목 색상
    val titleColor: Int
        get() = when (type) {
            "BUY", "TOPUP" -> when (paymentStatus) {
                "FAILED" -> Color.RED
                else -> Color.BLACK
            }
            else -> Color.BLACK
        }

    // 구글 코드
    val googlePlayGiftCardCodeVisible: Boolean
        get() = when (type) {
            "BUY" -> when (paymentStatus) {
                "COMPLETED", "FAILED" -> true
                else -> false
            }
            else -> false
        }

    // 기타 텍스트
    val failedReasonTextVisible: Boolean
        get() = when (type) {
            "BUY", "TOPUP" -> when (paymentStatus) {
                "COMPLETED" -> isLateDelivery()
                "FAILED" -> true
                "PENDING" -> false
                else -> false
            }
            else -> false
        }

    // 기타 텍스트
    val failedReasonText: String
        get() = when (type) {
            "BUY", "TOPUP" -> when (paymentStatus) {
                "COMPLETED" -> when (isLateDelivery()) {
                    // Reached only for a COMPLETED BUY or TOPUP that passes isLateDelivery. That
                    // is also the one completed case where failedReasonTextVisible is true.
                    true -> "The purchase was completed on our part, but it is not displayed immediately due to the circumstances of the game company. If you wait for more than 24 hours, you can check the items in the game."
                    false -> ""
                }
                "FAILED" -> paymentFailedReason ?: ""
                "PENDING" -> ""
                else -> ""
            }
            else -> ""
        }

    // 기타 텍스트
    val failedReasonTextColor: Int
        get() = when (isLateDelivery()) {
            // A delayed entry borrows the status color, so a COMPLETED delayed entry shows purple
            // #7633ed rather than red.
            true -> topupResultTextColor
            // Among entries whose reason text is visible, a non-delayed one can only be FAILED,
            // hence red.
            false -> Color.RED
        }

    // 기타
    val topupResultImageComplete: Boolean
        get() = when (type) {
            "BUY", "TOPUP" -> when (paymentStatus) {
                "COMPLETED" -> true
                "FAILED" -> false
                "PENDING" -> false
                else -> false
            }
            else -> false
        }

    // 기타
    val topupResultTextColor: Int
        get() = when (type) {
            "BUY", "TOPUP" -> when (paymentStatus) {
                "COMPLETED" -> Color.parseColor("#7633ed")
                "FAILED" -> Color.RED
                "PENDING" -> Color.BLACK
                else -> Color.BLACK
            }
            else -> Color.BLACK
        }

    // 기타
    val topupResultText: String
        get() = when (type) {
            "BUY", "TOPUP" -> when (paymentStatus) {
                "COMPLETED" -> "Delivery completed"
                "FAILED" -> "Refunded"
                "PENDING" -> "-"
                else -> "-"
            }
            else -> "-"
        }

    // 기타 텍스트
    val topupCreatedAtText: String
        get() = if (createdAt == null) {
            ""
        } else {
            // A new formatter is built on each call, using the default locale and time zone. The
            // !! cannot throw because this branch runs only when createdAt is non-null. A null
            // date gives an empty string here, unlike createdAtText, which gives "-".
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(createdAt!!)
        }

    // 기타 텍스트
    val topupUpdatedAtText: String
        get() = if (updatedAt == null) {
            ""
        } else {
            // Same pattern for updatedAt, giving an empty string when it is null.
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(updatedAt!!)
        }

    /**
     * Null for any entry that is not a completed BUY, rather than an empty string.
     */
    val giftCardCodeText: String?
        get() = when (type) {
            "BUY" -> {
                when (paymentStatus) {
                    "COMPLETED" -> {
                        // A null giftCardCode stays null through let. Otherwise the stored code
                        // goes through beautifyGiftCardCode before display.
                        giftCardCode?.let { beautifyGiftCardCode(it) }
                    }
                    "FAILED" -> null
                    "PENDING" -> null
                    else -> null
                }
            }
            else -> {
                null
            }
        }

    /**
     * Built from two buffer lookups: the gift card by giftCardId, then the country by countryId,
     * which itself looks up the same gift card again.
     */
    val amountText: String?
        get() = when (type) {
            "BUY" -> {
                when (paymentStatus) {
                    "COMPLETED" -> {
                        val goodsGiftCard = BufferRegistry.goodsGiftCardBuffer.findById(giftCardId)
                        val country = BufferRegistry.countryBuffer.findById(countryId)
                        // Places the gift card amount first, then the country's currency name,
                        // separated by a space.
                        MessageFormat.format("{0} {1}", goodsGiftCard?.amount, country?.currencyName)
                    }
                    "FAILED" -> null
                    "PENDING" -> null
                    else -> null
                }
            }
            else -> null
        }

    /**
     * Derived rather than stored: the country of the linked gift card for a completed BUY,
     * otherwise null. It is read by amountText.
     */
    val countryId: String?
        get() = when (type) {
            "BUY" -> {
                when (paymentStatus) {
                    "COMPLETED" -> {
                        // A giftCardId absent from the buffer gives null here through the safe
                        // call.
                        BufferRegistry.goodsGiftCardBuffer.findById(giftCardId)?.countryId
                    }
                    "FAILED" -> null
                    "PENDING" -> null
                    else -> null
                }
            }
            else -> {
                null
            }
        }

    // 포인트 내역
    val hasPaymentStatus: Boolean
        get() = when (type) {
            "BUY" -> paymentStatus != "PENDING"
            "TOPUP" -> paymentStatus != "PENDING"
            else -> false
        }

    // 포인트 내역 더보기
    val hasMore: Boolean
        get() = hasPaymentStatus && !paymentStatusVisible

    // 포인트 내역
    val paymentStatusVisible: Boolean
        get() = when (type) {
            "BUY" -> paymentStatus != "PENDING" && listFolded == false
            "TOPUP" -> paymentStatus != "PENDING" && listFolded == false
            else -> false
        }

    // 생성일자
    val createdAtText: String
        get() = when (createdAt == null) {
            // A null createdAt shows a dash in this list text.
            true -> "-"
            false -> SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(createdAt!!)
        }
}
