package ir.dalrotor.activities.staking

/** The kind of earn plan asked for; the plan list is fetched with its name. */
enum class StakingType { staking }

/** A plan's status as the server sends it; only open plans take new stakes. */
enum class StakingStatus { open }

/** The info sheets of PlanGeneralSheetFragment, passed to it by name. */
enum class StakingSheetType { APR, RELEASE, RENEWAL, NO_RENEWAL }
