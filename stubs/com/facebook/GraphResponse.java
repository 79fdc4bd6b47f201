// Stand-in for the Facebook SDK (facebook-core): a Graph API answer (its JSON goes to the callback).
package com.facebook;

public class GraphResponse {
}
