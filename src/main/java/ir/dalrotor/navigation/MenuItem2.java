/*
 * Menu destinations, from portfolio, deposits and withdrawals to support, legal pages, news and
 * charts, plus MORE and DEFAULT entries.
 */
package ir.dalrotor.navigation;

public enum MenuItem2 {

    MORE,

    DEFAULT,

    OPEN_ORDERS,

    DEPOSIT,

    WITHDRAWAL ,

    PORTFOLIO,

    PRICEALERT,

    AUTHENTICATION,

    GIFTCARD,

    SUPPORT,

    TELEGRAM_BOT,

    TRADES_VALUE,

    TRANSACTIONS,

    FAQ,

    TRANSACTIONS_FEE,

    TRADES_FEE,

    USER_LEVEL,

    PRIVACY,

    TERM_AND_CONDITION,

    REFERALL,

    BLOG,

    NEWS,

    TESTNET,

    TREE_CHART


}
