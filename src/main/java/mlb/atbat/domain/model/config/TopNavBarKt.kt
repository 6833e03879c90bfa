package mlb.atbat.domain.model.config
