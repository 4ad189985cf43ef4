// Stand-in for firebase-common-ktx (not served): the Firebase entry object and its app/initialize calls over the real FirebaseApp.
package com.google.firebase.ktx

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions

object Firebase

fun Firebase.app(name: String): FirebaseApp = FirebaseApp.getInstance(name)

fun Firebase.initialize(context: Context, options: FirebaseOptions, name: String): FirebaseApp =
    FirebaseApp.initializeApp(context, options, name)
