package app.mapper

import config.ConstantHolder

interface Mapper<I, O> {
    fun map(data: I, holder: ConstantHolder): O?
}
