/*
 * Single-field callback whose field f is used as a StringBuilder when the object acts as a
 * NodeVisitor, or as a token completion listener when it acts as a success listener. An f of the
 * wrong type for the role being called fails with ClassCastException.
 */
package com.google.firebase.database.android;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.appcheck.AppCheckTokenResult;
import com.google.firebase.database.core.TokenProvider;

import org.jsoup.nodes.c_2;
import org.jsoup.nodes.d_2;
import org.jsoup.nodes.h_2;

import traversal.NodeVisitor;

public final class e_2 implements OnSuccessListener, NodeVisitor {
	public final Object f;

	public e_2(Object obj) {
		this.f = obj;
	}

	@Override
	public void head(h_2 node, int depth) {
		// Only these three node types append their E() text; any other node adds nothing.
		if (node instanceof org.jsoup.nodes.e_2) {
			((StringBuilder) this.f).append(((org.jsoup.nodes.e_2) node).E());
		} else if (node instanceof d_2) {
			((StringBuilder) this.f).append(((d_2) node).E());
		} else if (node instanceof c_2) {
			((StringBuilder) this.f).append(((c_2) node).E());
		}
	}

	@Override
	public void onSuccess(Object obj) {
		AndroidAppCheckTokenProvider.c((TokenProvider.GetTokenCompletionListener) this.f, (AppCheckTokenResult) obj);
	}
}
