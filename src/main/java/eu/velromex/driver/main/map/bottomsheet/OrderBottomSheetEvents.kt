/*
 * Names the click events reported from the order bottom sheet.
 */
package eu.velromex.driver.main.map.bottomsheet

enum class OrderBottomSheetEvents {
    ClickChatButton,
    ClickCallButton,
    ClickLeftButton,
    ClickRightButton,
    ClickEstimation
}
