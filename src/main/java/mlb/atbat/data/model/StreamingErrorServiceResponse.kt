package mlb.atbat.data.model
