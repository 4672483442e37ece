/*
 * Holds one liquidity pool's limits, profit figures and flags as a Parcelable value, so it can be
 * passed between Android components, and builds it from a LiquidityPoolResponse. writeToParcel and
 * createFromParcel must use the same field order and the same encodings, because a Parcel stores
 * no field names. Booleans go in as ints. mapToLiquidityPoolModel takes the currency from a
 * separate key argument. It leaves isNotifLoading at its default.
 */
package ir.dalrotor.models

import android.os.Parcel
import android.os.Parcelable

/**
 * isNotifLoading defaults to false and is not read from the response, so only code that copies the
 * model can set it.
 */
data class LiquidityPoolModel(
    val id: Int,
    val currency: String,
    val capacity: Double,
    val filledCapacity: Double,
    val availableBalance: Double,
    val minDelegation: Double,
    val maxDelegation: Double,
    val APR: Double?,
    val currentProfit: Double,
    val hasActiveAlert: Boolean,
    val profitPeriod: Int,
    val startDate: String,
    val endDate: String,
    val profitDate: String,
    val hasDelegate: Boolean,
    val isNotifLoading: Boolean = false
) : Parcelable {

    /**
     * Each write here pairs with the read at the same position in createFromParcel. Swapping,
     * adding or dropping one shifts every later read onto the wrong bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(currency)
        parcel.writeDouble(capacity)
        parcel.writeDouble(filledCapacity)
        parcel.writeDouble(availableBalance)
        parcel.writeDouble(minDelegation)
        parcel.writeDouble(maxDelegation)
        // A missing APR writes only the int 0, while a present one writes 1 followed by the
        // double, so the stream length depends on APR.
        if (APR == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(APR)
        }
        parcel.writeDouble(currentProfit)
        // Written as 1 or 0 and read back with != 0, so any nonzero int comes back true.
        parcel.writeInt(if (hasActiveAlert) 1 else 0)
        parcel.writeInt(profitPeriod)
        parcel.writeString(startDate)
        parcel.writeString(endDate)
        parcel.writeString(profitDate)
        parcel.writeInt(if (hasDelegate) 1 else 0)
        parcel.writeInt(if (isNotifLoading) 1 else 0)
    }

    /**
     * Returning 0 declares that no special contents such as file descriptors are included.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR because the Parcelable mechanism looks up a field by that
     * name to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<LiquidityPoolModel> {
        /**
         * The !! on each readString throws if a null string is read. writeToParcel writes those
         * fields from non-null properties.
         */
        override fun createFromParcel(parcel: Parcel): LiquidityPoolModel {
            return LiquidityPoolModel(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                // APR is written with a presence flag in front of it
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readDouble(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        /**
         * Returns an array of the requested size filled with nulls.
         */
        override fun newArray(size: Int): Array<LiquidityPoolModel?> {
            return arrayOfNulls(size)
        }
    }
}

/**
 * The remaining capacity is derived as capacity minus filled capacity. For example, 1000 - 250
 * gives 750.
 */
fun mapToLiquidityPoolModel(key: String, liquidityPool: LiquidityPoolResponse): LiquidityPoolModel =
    LiquidityPoolModel(
        liquidityPool.id, key, liquidityPool.capacity, liquidityPool.filledCapacity,
        liquidityPool.capacity - liquidityPool.filledCapacity, liquidityPool.minDelegation,
        liquidityPool.maxDelegation, liquidityPool.APR, liquidityPool.currentProfit,
        liquidityPool.hasActiveAlert, liquidityPool.profitPeriod, liquidityPool.startDate,
        liquidityPool.endDate, liquidityPool.profitDate, liquidityPool.hasDelegate
    )
