package app.community.contract

/**
 * The shopping-cart data source of online ordering that CartViewModel is handed;
 * [app.community.CartRepository] implements it. No operation is called on it yet.
 */
interface CartRepositoryContract
