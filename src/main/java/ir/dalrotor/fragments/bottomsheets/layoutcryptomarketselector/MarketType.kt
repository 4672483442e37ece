package ir.dalrotor.fragments.bottomsheets.layoutcryptomarketselector

/** Which screen opened the market selector: the pick goes to the spot or margin pair, or styles the chart's search. */
enum class MarketType { SPOT, MARGIN, CHART }
