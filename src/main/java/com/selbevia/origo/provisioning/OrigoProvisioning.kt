package com.selbevia.origo.provisioning

/**
 * Provisioning of a wallet endpoint: the outcomes of an endpoint setup and the states of a wallet card.
 */
interface OrigoProvisioning {

    /** Why an endpoint setup ended the way it did. */
    enum class SetupStatus {
        WALLET_READY_TO_USE,
        TAP_AND_PAY_NO_ACTIVE_WALLET,
        TAP_AND_PAY_UNAVAILABLE,
        ADD_CARD_TO_WALLET_CANCELLED,
        ADD_CARD_TO_WALLET_FAILED,
        ADD_CARD_TO_WALLET_REVOKED,
        MULTIPLE_WALLET_NOT_SUPPORTED,
        INVALID_APPLICATION_ID,
        INVALID_ISSUANCE_TOKEN,
        ISSUANCE_TOKEN_EXPIRED,
        UNSUPPORTED_REQUEST,
        SEOS_TRANSACTION_FAILED,
        INTERNAL_SERVER_ERROR,
        NETWORK_ERROR,
        UNKNOWN_ERROR
    }

    /** State of a card in the wallet. */
    enum class CardStatus {
        PROVISION_NOT_INITIATED,
        PROVISION_INITIATED,
        ACTIVE,
        SUSPENDED,
        REVOKED
    }
}
