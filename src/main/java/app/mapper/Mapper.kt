package app.mapper

import coil.request.Options as ConstantHolder

interface Mapper<I, O> {
    fun map(data: I, holder: ConstantHolder): O?
}
