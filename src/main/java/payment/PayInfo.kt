package payment

/** The order data one payment channel needs. */
interface PayInfo
