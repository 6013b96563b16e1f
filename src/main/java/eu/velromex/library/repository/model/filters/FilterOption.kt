/*
 * Gives each filter category of the list screens its fixed set of choices. choices is a computed
 * getter, so every read builds a new list through the when and nothing is cached or shared between
 * callers. The when lists every constant and has no else branch, so adding a constant will not
 * compile until its choices are written here.
 */
package eu.velromex.library.repository.model.filters

/**
 * A category of filters offered by a list screen (orders, revenues, transfers). choices are the
 * filter items the category lets the driver pick from, in the order they are listed.
 */
enum class FilterOption {
    OrderDate,
    OrderStatus,
    PaymentMethod,
    TransactionType,
    TransactionStatus,
    TransferDate,
    DriverTransferStatus;

    val choices: List<FilterItem>
        get() = when (this) {
            // Both date categories share one set of choices, running from Anytime to Custom.
            OrderDate, TransferDate -> listOf(
                FilterItem.DateFilter.Anytime,
                FilterItem.DateFilter.Today,
                FilterItem.DateFilter.Yesterday,
                FilterItem.DateFilter.ThisWeek,
                FilterItem.DateFilter.LastWeek,
                FilterItem.DateFilter.Custom
            )
            // Only finished outcomes are offered: completed and three ways of canceling.
            OrderStatus -> listOf(
                FilterItem.OrderStatusFilter.Completed,
                FilterItem.OrderStatusFilter.CanceledByClient,
                FilterItem.OrderStatusFilter.CanceledByDriver,
                FilterItem.OrderStatusFilter.CanceledClientNoShow
            )
            PaymentMethod -> listOf(
                FilterItem.PaymentMethodFilter.Cash,
                FilterItem.PaymentMethodFilter.Card,
                FilterItem.PaymentMethodFilter.Voucher
            )
            TransactionType -> listOf(
                FilterItem.TransactionTypeFilter.Payment,
                FilterItem.TransactionTypeFilter.Income
            )
            TransactionStatus -> listOf(
                FilterItem.TransactionStatusFilter.Completed,
                FilterItem.TransactionStatusFilter.Pending
            )
            DriverTransferStatus -> listOf(
                FilterItem.TransferStatusFilter.Created,
                FilterItem.TransferStatusFilter.Confirmed,
                FilterItem.TransferStatusFilter.InProgress,
                FilterItem.TransferStatusFilter.Completed,
                FilterItem.TransferStatusFilter.Canceled,
                FilterItem.TransferStatusFilter.Timeout
            )
        }
}
