package mlb.atbat.util

// true when any ability grants premium, basic or single-team video
internal fun <K, Ability> Map<K, Ability>.hasAnyVideoAbility(): Boolean = values.any {
  // The checks are fully qualified because the type parameter Ability shadows the domain type
  // name.
  it is mlb.atbat.domain.model.Ability.PremiumVideo ||
      it is mlb.atbat.domain.model.Ability.BasicVideo ||
      it is mlb.atbat.domain.model.Ability.SingleTeamVideo
}
