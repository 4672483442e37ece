package ir.dalrotor.fragments.bottomsheets.layoutcryptomarketselector

/** Implemented by the selector dialog: its tab pages hand it the pair tapped ("SRC / DST / change"). */
interface CryptoMarketSelectorCallback {
    fun onPairSelected(pair: String)
}
