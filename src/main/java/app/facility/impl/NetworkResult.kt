package app.facility.impl

import com.jalletia.one.common.model.BackEndResponse
import retrofit2.Response

/** What a facility call answers: the raw Retrofit response around the backend envelope. */
typealias NetworkResult<T> = Response<BackEndResponse<T>>
