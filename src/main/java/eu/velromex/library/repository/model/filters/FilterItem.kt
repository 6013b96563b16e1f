/*
 * Models every choice offered in the app's filter dialogs as a closed tree of singleton objects,
 * grouped by category under sealed subclasses of FilterItem. Each object supplies a localized
 * label for the list, a label for the selection summary, a category title and the value sent
 * onward when filtering. Labels are looked up through SystemUtils on every read, not stored. Date
 * choices work out their bounds from TimeUtils at read time, and Custom keeps a mutable interval
 * that callers set through setNewInterval before reading it.
 */
package eu.velromex.library.repository.model.filters

import eu.velromex.library.R
import eu.velromex.library.utils.SystemUtils
import eu.velromex.library.utils.TimeUtils

/**
 * Sealed so that a `when` over a category can be exhaustive, and each leaf is an `object`, so
 * equality is identity and one instance is shared everywhere.
 */
sealed class FilterItem {

    /**
     * Label shown for this choice inside the selection list, resolved from a string resource each
     * time it is read.
     */
    abstract val listName: String
    /**
     * Label used once the choice is selected; defaults to listName, and only Anytime and Custom
     * replace it.
     */
    open val selectedName: String
        get() = listName
    /**
     * Typed as Any? because the leaves return either a String code or a List<Int> of second
     * timestamps; callers must check the runtime type before using it.
     */
    abstract val serialisedValue: Any?
    abstract val categoryName: String
    /**
     * When true, the choice can be picked in the list but should be left out of the set of active
     * filters; only Anytime sets it.
     */
    open val ignoredInFinalSelection: Boolean = false

    /**
     * Order outcome choices; each leaf maps a localized label to a fixed uppercase status code.
     */
    sealed class OrderStatusFilter : FilterItem() {

        override val categoryName: String
            get() = SystemUtils.getStringRes(R.string.filter_order_status_selection_dialog_title)

        object Completed : OrderStatusFilter() {
            override val listName: String
                get() = SystemUtils.getStringRes(R.string.filter_order_status_list_name_completed)
            override val serialisedValue: String
                get() = "COMPLETED"
        }

        object CanceledByClient : OrderStatusFilter() {
            override val listName: String
                get() = SystemUtils.getStringRes(R.string.filter_order_status_list_name_canceled_by_client)
            override val serialisedValue: String
                get() = "CANCEL_BY_CLIENT"
        }

        object CanceledByDriver : OrderStatusFilter() {
            override val listName: String
                get() = SystemUtils.getStringRes(R.string.filter_order_status_list_name_canceled_by_driver)
            override val serialisedValue: String
                get() = "CANCEL_BY_DRIVER"
        }

        object CanceledClientNoShow : OrderStatusFilter() {
            override val listName: String
                get() = SystemUtils.getStringRes(R.string.filter_order_status_list_name_client_no_show)
            override val serialisedValue: String
                get() = "CLIENT_NO_SHOW"
        }
    }

    sealed class PaymentMethodFilter : FilterItem() {

        override val categoryName: String
            get() = SystemUtils.getStringRes(R.string.filter_payment_method_selection_dialog_title)

        object Card : PaymentMethodFilter() {
            override val listName: String
                get() = SystemUtils.getStringRes(R.string.filter_payment_method_list_name_card)
            override val serialisedValue: String
                get() = "CARD"
        }

        object Cash : PaymentMethodFilter() {
            override val listName: String
                get() = SystemUtils.getStringRes(R.string.filter_payment_method_list_name_cash)
            override val serialisedValue: String
                get() = "CASH"
        }

        object Voucher : PaymentMethodFilter() {
            override val listName: String
                get() = SystemUtils.getStringRes(R.string.filter_payment_method_list_name_voucher)
            override val serialisedValue: String
                get() = "VOUCHER"
        }
    }

    /**
     * Date range choices whose serialisedValue is derived from two second-based timestamps.
     */
    sealed class DateFilter : FilterItem() {

        override val categoryName: String
            get() = SystemUtils.getStringRes(R.string.filter_order_date_selection_dialog_title)
        /**
         * Start of the range in seconds; the leaves convert TimeUtils Long results with toInt.
         */
        abstract val startTs: Int
        abstract val endTs: Int
        /**
         * Builds a two-element list in start, end order, so for Yesterday it holds yesterday's
         * start second followed by its end second.
         */
        override val serialisedValue: List<Int>
            get() = listOf(startTs, endTs)

        /**
         * Same list label as Today, but only the start bound is computed; the end is fixed at 0.
         */
        object ServerToday : DateFilter() {
            override val listName: String
                get() = SystemUtils.getStringRes(R.string.filter_order_date_list_name_today)
            // Fixed at 0, so serialisedValue becomes [todayStart, 0].
            override val endTs: Int
                get() = 0
            override val startTs: Int
                get() = TimeUtils.getTodayStartEndAsSeconds().first.toInt()
        }

        /**
         * Both bounds come from separate calls to getTodayStartEndAsSeconds, and each read
         * recomputes them rather than caching a pair.
         */
        object Today : DateFilter() {
            override val listName: String
                get() = SystemUtils.getStringRes(R.string.filter_order_date_list_name_today)
            override val endTs: Int
                get() = TimeUtils.getTodayStartEndAsSeconds().second.toInt()
            override val startTs: Int
                get() = TimeUtils.getTodayStartEndAsSeconds().first.toInt()
        }

        /**
         * Like ServerToday, only the start of the current week is computed, and the end stays 0.
         */
        object ThisWeek : DateFilter() {
            override val listName: String
                get() = SystemUtils.getStringRes(R.string.filter_order_date_list_name_this_week)
            override val endTs: Int
                get() = 0
            override val startTs: Int
                get() = TimeUtils.getCurrentWeekStartEndAsSeconds().first.toInt()
        }

        /**
         * Both bounds are taken from getYesterdayStartEndAsSeconds, with first used as start and
         * second as end.
         */
        object Yesterday : DateFilter() {
            override val listName: String
                get() = SystemUtils.getStringRes(R.string.filter_order_date_list_name_yesterday)
            override val endTs: Int
                get() = TimeUtils.getYesterdayStartEndAsSeconds().second.toInt()
            override val startTs: Int
                get() = TimeUtils.getYesterdayStartEndAsSeconds().first.toInt()
        }

        /**
         * Both bounds are taken from getLastWeekStartEndAsSeconds, following the same first/second
         * order as the other pairs.
         */
        object LastWeek : DateFilter() {
            override val listName: String
                get() = SystemUtils.getStringRes(R.string.filter_order_date_list_name_last_week)
            override val endTs: Int
                get() = TimeUtils.getLastWeekStartEndAsSeconds().second.toInt()
            override val startTs: Int
                get() = TimeUtils.getLastWeekStartEndAsSeconds().first.toInt()
        }

        /**
         * Represents no date restriction. It serializes to an empty list instead of [0, 0], and it
         * is flagged so that it drops out of the final selection.
         */
        object Anytime : DateFilter() {
            override val listName: String
                get() = SystemUtils.getStringRes(R.string.filter_order_date_list_name_anytime)
            /**
             * Overrides the default so the selection summary does not reuse listName.
             */
            override val selectedName: String
                get() = ""
            /**
             * Overrides the base pair so that the zero bounds below never reach serialisedValue.
             */
            override val serialisedValue: List<Int>
                get() = emptyList()
            override val endTs: Int
                get() = 0
            override val startTs: Int
                get() = 0

            override val ignoredInFinalSelection: Boolean
                get() = true
        }

        /**
         * Holds a user-chosen interval in a singleton, so the last values set are shared by every
         * reader until setNewInterval is called again.
         */
        object Custom : DateFilter() {
            override val listName: String
                get() = SystemUtils.getStringRes(R.string.filter_order_date_list_name_custom)
            /**
             * Converts seconds to milliseconds as Long before formatting. Doing the multiplication
             * in Int would overflow, since 1,700,000,000 * 1000 is far past Int.MAX_VALUE.
             */
            override val selectedName: String
                get() = "${TimeUtils.getFormattedDate(startTs.toLong() * 1000)} - ${TimeUtils.getFormattedDate(endTs.toLong() * 1000)}"

            override val startTs: Int
                get() = _startTs
            override val endTs: Int
                get() = _endTs

            /**
             * Both bounds start at 0, so reading the label or value before any call to
             * setNewInterval formats and serializes zeros.
             */
            private var _startTs: Int = 0
            private var _endTs: Int = 0

            /**
             * Replaces both bounds together in seconds, with no ordering or range check. Later
             * reads of startTs, endTs, serialisedValue and selectedName all reflect the new pair.
             */
            fun setNewInterval(startTs: Int, endTs: Int) {
                _startTs = startTs
                _endTs = endTs
            }
        }

    }

    /**
     * Transaction direction choices, each mapped to an uppercase type code.
     */
    sealed class TransactionTypeFilter : FilterItem() {

        override val categoryName: String
            get() = SystemUtils.getStringRes(R.string.filter_transaction_type_selection_dialog_title)

        object Payment : TransactionTypeFilter() {
            override val listName: String
                get() = SystemUtils.getStringRes(R.string.filter_transaction_type_list_name_payment)
            override val serialisedValue: String
                get() = "PAYMENT"
        }

        object Income : TransactionTypeFilter() {
            override val listName: String
                get() = SystemUtils.getStringRes(R.string.filter_transaction_type_list_name_income)
            override val serialisedValue: String
                get() = "INCOME"
        }
    }

    /**
     * Transaction state choices; note that Completed here serializes to "COMPLETE", unlike the
     * order and transfer Completed objects.
     */
    sealed class TransactionStatusFilter : FilterItem() {

        override val categoryName: String
            get() = SystemUtils.getStringRes(R.string.filter_transaction_status_selection_dialog_title)

        object Completed : TransactionStatusFilter() {
            override val listName: String
                get() = SystemUtils.getStringRes(R.string.filter_transaction_status_list_name_completed)
            override val serialisedValue: String
                get() = "COMPLETE"
        }

        object Pending : TransactionStatusFilter() {
            override val listName: String
                get() = SystemUtils.getStringRes(R.string.filter_transaction_status_list_name_pending)
            override val serialisedValue: String
                get() = "PENDING"
        }
    }

    /**
     * Transfer lifecycle choices; each object pairs a resource label with the status code it
     * serializes to.
     */
    sealed class TransferStatusFilter : FilterItem() {

        override val categoryName: String
            get() = SystemUtils.getStringRes(R.string.filter_transfer_status_selection_dialog_title)

        object InProgress : TransferStatusFilter() {
            override val listName: String
                get() = SystemUtils.getStringRes(R.string.filter_transfer_status_list_name_in_progress)
            override val serialisedValue: String
                get() = "INPROGRESS"
        }

        object Confirmed : TransferStatusFilter() {
            override val listName: String
                get() = SystemUtils.getStringRes(R.string.filter_transfer_status_list_name_confirmed)
            override val serialisedValue: String
                get() = "CONFIRMED"
        }

        object Created : TransferStatusFilter() {
            override val listName: String
                get() = SystemUtils.getStringRes(R.string.filter_transfer_status_list_name_pending)
            override val serialisedValue: String
                get() = "CREATED"
        }

        object Timeout : TransferStatusFilter() {
            override val listName: String
                get() = SystemUtils.getStringRes(R.string.filter_transfer_status_list_name_timeout)
            override val serialisedValue: String
                get() = "TIMEOUT"
        }

        /**
         * Serializes to the same "TIMEOUT" code as Timeout, so the two differ only in their label
         * and object identity.
         */
        object ClientAcceptTimeout : TransferStatusFilter() {
            override val listName: String
                get() = SystemUtils.getStringRes(R.string.filter_transfer_status_list_name_client_accept_timeout)
            override val serialisedValue: String
                get() = "TIMEOUT"
        }

        object Canceled : TransferStatusFilter() {
            override val listName: String
                get() = SystemUtils.getStringRes(R.string.filter_transfer_status_list_name_canceled)
            override val serialisedValue: String
                get() = "CANCELED"
        }

        object Completed : TransferStatusFilter() {
            override val listName: String
                get() = SystemUtils.getStringRes(R.string.filter_transfer_status_list_name_completed)
            override val serialisedValue: String
                get() = "COMPLETED"
        }

    }



    /**
     * Chooses whose bids to show, serialized as "ME" or "ALL_BUT_ME".
     */
    sealed class TransferBidderFilter : FilterItem() {

        override val categoryName: String
            get() = SystemUtils.getStringRes(R.string.filter_transfer_bidder_selection_dialog_title)

        object Me : TransferBidderFilter() {
            override val listName: String
                get() = SystemUtils.getStringRes(R.string.filter_transfer_bidder_list_name_me)
            override val serialisedValue: String
                get() = "ME"
        }

        object AllButMe : TransferBidderFilter() {
            override val listName: String
                get() = SystemUtils.getStringRes(R.string.filter_transfer_bidder_list_name_all_but_me)
            override val serialisedValue: String
                get() = "ALL_BUT_ME"
        }
    }
}
