package model

/** A language the picker offers, by its code (en, hi, ...). */
class LanguageItem(val code: String)
