package app.community.contract

/**
 * The community (posts, chat, marketplace, online ordering) data source that the view models are
 * handed; [app.community.ChatRepository] implements it. No operation is called on it yet.
 */
interface ChatRepositoryContract
