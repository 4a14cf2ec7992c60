/*
 * Same single-field pattern for the failure side: as a NodeVisitor it appends E() of k_2 nodes, or
 * a newline for other nodes whose r("") is true, to the StringBuilder in f; as a failure listener
 * it passes f and the exception to AndroidAppCheckTokenProvider.a.
 */
package com.google.firebase.database.android;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.database.core.TokenProvider;

import org.jsoup.nodes.h_2;
import org.jsoup.nodes.k_2;

import traversal.NodeVisitor;

public final class f_2 implements OnFailureListener, NodeVisitor {
	public final Object f;

	public f_2(Object obj) {
		this.f = obj;
	}

	@Override
	public void head(h_2 node, int depth) {
		if (node instanceof k_2) {
			((StringBuilder) this.f).append(((k_2) node).E());
		} else if (node.r("")) {
			((StringBuilder) this.f).append("\n");
		}
	}

	@Override
	public void onFailure(Exception exc) {
		AndroidAppCheckTokenProvider.a((TokenProvider.GetTokenCompletionListener) this.f, exc);
	}
}
