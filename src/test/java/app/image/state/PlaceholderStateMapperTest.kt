package app.image.state

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.test.core.app.ApplicationProvider
import coil.compose.AsyncImagePainter
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.NullRequestDataException
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** As Coil defines them: a null-data failure shows the fallback painter, any other failure the error painter. */
@RunWith(RobolectricTestRunner::class)
class PlaceholderStateMapperTest {
    @Test
    fun nullDataFailureTakesFallbackAndOtherFailuresTakeError() {
        val placeholder = ColorPainter(Color.Gray)
        val error = ColorPainter(Color.Red)
        val fallback = ColorPainter(Color.Blue)
        val mapper = PlaceholderStateMapper(placeholder, error, fallback)
        val request = ImageRequest.Builder(ApplicationProvider.getApplicationContext<Context>()).data(null).build()
        fun failed(cause: Throwable) = AsyncImagePainter.State.Error(null, ErrorResult(null, request, cause))

        val noData = mapper(failed(NullRequestDataException())) as AsyncImagePainter.State.Error
        val broken = mapper(failed(IllegalStateException("decode failed"))) as AsyncImagePainter.State.Error

        assertSame(fallback, noData.painter)
        assertSame(error, broken.painter)
    }
}
