package cn.oblafen.jokesRiddle

/**
 * Both fields are var, so holders can change them after construction.
 */
class fruitremove(var s: String, var sw: Int) {
}
