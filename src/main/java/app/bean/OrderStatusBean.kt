/*
 * Carries one order id with its pay, agreement and recharge status strings.
 */
package app.bean

data class OrderStatusBean(val orderId: String, val payStatus: String, val agreementStatus: String, val rechargeStatus: String)
